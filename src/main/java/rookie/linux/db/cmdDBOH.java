/*
 * Opens or creates cmd.db at version 1 and makes sure cmdTable exists. Creation and upgrade both
 * run the same CREATE TABLE IF NOT EXISTS, so an existing table and its rows are left as they are.
 */
package rookie.linux.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class cmdDBOH extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes onUpgrade run on the next open, which only adds the table if it is
	 * absent.
	 */
	static int dataBaseVersion = 1;//数据库版本号
	static String dataBaseNameString = "cmd.db";//数据库名
	

	public cmdDBOH(Context context) {
		super(context, dataBaseNameString, null, dataBaseVersion);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		cmdTable(db); //初始化数据库，创建表

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		cmdTable(db);
	}
	
	@Override
	public synchronized void close(){
		super.close(); //关闭打开的数据库对象
	}
	
	private void cmdTable(SQLiteDatabase db){
		String crtCmdTable = "CREATE TABLE IF NOT EXISTS cmdTable (id Integer PRIMARY KEY AUTOINCREMENT,title TEXT,funcState TEXT," +
				"grammer TEXT,note TEXT,para TEXT,type Int)";
		System.out.println(crtCmdTable);
		db.execSQL(crtCmdTable);
	}

}
