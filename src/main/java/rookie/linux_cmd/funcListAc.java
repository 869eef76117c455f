/*
 * Shows the twelve category names and turns a tap into a Type number from 1 to 12, which it passes
 * to itemSortAc. On first creation it copies the raw cmd resource into databases/cmd.db, so
 * cmdDBOH opens the bundled rows instead of creating an empty table. The options menu leads to
 * exit, favourites and about. Exit goes through exitUtil, which brings this activity back with the
 * exit flag so that onStart can kill the process.
 */
package rookie.linux_cmd;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Entry screen listing the twelve categories. It also copies the bundled database when the app
 * has none yet and reacts to the exit flag.
 */
public class funcListAc extends ListActivity { 
/*
 * 所有的方法的列表
 */
	
	String title[]={"文件传输","备份压缩","文件管理","磁盘管理","磁盘维护","系统设置","系统管理","文档编辑","网络通讯","电子邮件与新闻组","X WINDOWS SYSTEM","其他"};
	ArrayAdapter<String> titleAdapter;
	/**
	 * Last tapped position, read only inside onListItemClick.
	 */
	int listPosition; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleAdapter = new ArrayAdapter<String>(this,R.layout.functv,title);
		setListAdapter(titleAdapter);
		setContentView(R.layout.funclist);
		// Only the first time: an existing cmd.db holds the user's favourites and stays.
		if(!getDatabasePath("cmd.db").exists())
			copyDatabaseToApp();
	
    }

	@Override
	protected void onStart() {
		// A launch carrying flag=EXIT_FLAG ends the process before the screen is shown; the
		// default 0 covers ordinary launches.
		if(getIntent().getIntExtra("flag", 0) == exitUtil.EXIT_FLAG){		
			exit();
		}
		super.onStart();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Runs when an intent reaches this running instance, as with exitUtil's CLEAR_TOP launch.
		if(getIntent().getIntExtra("flag",0) == exitUtil.EXIT_FLAG)
			exit();
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0,0,0,"退出系统");
		menu.add(0,1,1,"我的收藏");
		menu.add(0,2,2,"关于软件");
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 0, 1 and 2 match the items added in onCreateOptionsMenu.
		switch(item.getItemId()){
		case 0:
			// Clears every activity above this one and hands the exit flag back to this class.
			exitUtil exitUtil = new exitUtil(funcListAc.this);
			exitUtil.exitSys();
			break;
		case 1:
			Intent toFavIntent = new Intent();
			toFavIntent.setClass(funcListAc.this, favAc.class); //进入我的收藏
			startActivity(toFavIntent);
			break;
		case 2:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(funcListAc.this, aboutAc.class);
			startActivity(aboutIntent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public ListView getListView() {
		return super.getListView();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		listPosition = position;
		Intent funcToSortInt = new Intent();
		Bundle bundle = new Bundle();
		// Each branch sends the category's position plus one under Type, e.g. 网络通讯 at position 8
		// sends Type 9. Branches match by name, so a renamed title needs its branch changed too,
		// or the tap opens nothing.
		if(title[listPosition].equals("文件传输")){
			bundle.putInt("Type", 1);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		else if(title[position].equals("备份压缩")){
			bundle.putInt("Type", 2);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("文件管理")){
			bundle.putInt("Type", 3);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("磁盘管理")){
			bundle.putInt("Type", 4);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("磁盘维护")){
			bundle.putInt("Type", 5);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("系统设置")){
			bundle.putInt("Type", 6);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("系统管理")){
			bundle.putInt("Type", 7);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("文档编辑")){
			bundle.putInt("Type", 8);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("网络通讯")){
			bundle.putInt("Type", 9);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("电子邮件与新闻组")){
			bundle.putInt("Type", 10);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("X WINDOWS SYSTEM")){
			bundle.putInt("Type", 11);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		
		else if(title[position].equals("其他")){
			bundle.putInt("Type", 12);
			funcToSortInt.putExtras(bundle);
			funcToSortInt.setClass(funcListAc.this,itemSortAc.class);
			startActivity(funcToSortInt);
		}
		super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void setListAdapter(ListAdapter adapter) {
		super.setListAdapter(adapter);
	}
	// 将raw中的cmd.db复制到应用的databases目录
	public void copyDatabaseToApp() {
		File dirDatabase = null;
		Context context = this.getApplicationContext();
		File file = context.getFilesDir();
		// The parent of getFilesDir is the app's data directory, which holds the databases folder
		// where getDatabasePath looks.
		File parentFile = file.getParentFile();
		if (parentFile.exists()) {
		 String path = parentFile.getPath() + "/databases";
		 File dir = new File(path);
			try {
				// mkdir returns false instead of throwing when the folder already exists, so the
				// copy goes on.
				dir.mkdir();
				} catch (Exception e) {
				e.printStackTrace();
				}
		path = parentFile.getPath() + "/databases/cmd.db";

		   dirDatabase = new File(path);

		try {
		// createNewFile leaves an existing file alone; the FileOutputStream below truncates it
		// anyway before writing.
		dirDatabase.createNewFile();
		} catch (Exception e) {
		e.printStackTrace();
		}
		}

		InputStream is = this.getResources().openRawResource(R.raw.cmd);
		FileOutputStream fos = null;
		try {
		fos = new FileOutputStream(dirDatabase);
		} catch (Exception e) {
		e.printStackTrace();
		}
		// Copies in 8 KB chunks; read returns -1 at the end of the stream, which stops the loop.
		byte[] buffer = new byte[8192];
		int count = 0;
		try {
		while ((count = is.read(buffer)) > 0) {
		fos.write(buffer, 0, count);
		               }
		} catch (Exception e) {
		e.printStackTrace();
		}

		// Each stream is closed in its own try, so a failure closing one does not skip the other.
		try {
		fos.close();
		} catch (Exception e) {
		e.printStackTrace();
		}

		try {
		is.close();
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	/**
	 * Kills this app's process; System.exit follows as a second way to end the JVM.
	 */
	public void exit(){
		//获取pid
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0); //终止程序		
	}
	
	
}
