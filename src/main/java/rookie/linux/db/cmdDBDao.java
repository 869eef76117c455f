/*
 * Reads and updates the cmdTable table through the helper passed in or built from a Context. It
 * has three calls: a paged query of one command type, a query of the rows with isFav=1, and an
 * update that sets or clears isFav for one id. Each call first fetches the database from the
 * helper. Both queries alias id as _id so the Cursor can feed a cursor adapter, and the caller
 * must close it.
 */
package rookie.linux.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class cmdDBDao {
	
	private static final String DATABASE_TABLE_NAME = "cmdTable";
	cmdDBOH cmdDboh;
	SQLiteDatabase db;
	
	/*
	 * 1.构造函数
	 */
	public cmdDBDao(cmdDBOH dbHelper){
		System.out.printf("the way the program runs is cmDBOH1 \n");
		this.cmdDboh =  dbHelper;
	}
	
	public cmdDBDao(Context context){
		System.out.print("the way the program runs is context2");
		cmdDboh = new cmdDBOH(context);
	}
	
	/*
	 * 2.根据type值获取一个Cursor
	 */
	public Cursor getCmd(int type,int startResult,int maxResult){
		this.db=cmdDboh.getWritableDatabase();
		// limit ?,? skips startResult rows and returns at most maxResult, e.g. 20,10 yields the
		// 21st to 30th rows of that type.
		Cursor cursor = db.rawQuery("Select id as _id,title,funcState,grammer,note,para from "+ DATABASE_TABLE_NAME + " where type=? order by _id asc limit ?,? ",
				new String[]{String.valueOf(type),String.valueOf(startResult),String.valueOf(maxResult)});
		return cursor;
		}
	
	/*
	 * 3.收藏夹 Cursor
	 */
	public Cursor getFavCmd(){
		db = cmdDboh.getWritableDatabase();
		System.out.println("Enter the getFavCmd programe+++~~~");
		return db.rawQuery("Select id as _id,title,funcState,grammer,note,para from "+ DATABASE_TABLE_NAME+" where isFav=1 order by _id asc",null);
	}
	
	/*
	 * 更新收藏夹表的内容
	 */
	public int favUpdate(int cmdID,int isFav){
		System.out.println("the cmdID this parogram get is +++"+cmdID);
		db = cmdDboh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("isFav", isFav);
		// Returns the number of rows matching that id, so 0 means no such command.
		int affectRows = db.update(DATABASE_TABLE_NAME, cv, "id = " + cmdID, null);
		db.close();
		return affectRows;
	}
}
