/*
 * Shows one category's commands from the database in a list and opens itemDetailAc for the tapped
 * one. onCreate takes the category from the launching intent, saves it in the "typeInfo"
 * preferences and binds the cursor's title column to the list. The cursor field is shared by the
 * click handler and onDestroy, which closes it.
 */
package rookie.linux_cmd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import rookie.linux.db.cmdDBDao;

public class itemSortAc extends menuClass{
	ListView itemSortLV;
	/**
	 * Passed to getCmd as 0 and 30 for the single page this screen loads; no further page is
	 * requested.
	 */
	int startResult=0;
	int maxResult=30;
	int type;
	Cursor cursor;
	topBar itemSort_TopBar;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_itemsort);
		
		// The launching intent must carry extras with an int "Type"; with no extras, getExtras()
		// returns null and this line throws.
		type=this.getIntent().getExtras().getInt("Type");
		String typeS=String.valueOf(type);
		SharedPreferences spType=this.getSharedPreferences("typeInfo",MODE_PRIVATE);
		spType.edit().putString("typeInfo", typeS).commit();
		
		itemSortLV=(ListView)this.findViewById(R.id.itemSortLv);
		
		/**显示指令项*/
		cmdDBDao cmdDao=new cmdDBDao(itemSortAc.this);
		cursor=cmdDao.getCmd(type, startResult, maxResult);
		SimpleCursorAdapter itemSortSCAdapter=new SimpleCursorAdapter(this,R.layout.showitem,cursor,new String[]{"title"},new int[]{R.id.showItem_title});
		
		itemSort_TopBar=new topBar(this);
		//使用FindViewById，则使用边框为通用
		View itemSortTopBarView=itemSortAc.this.findViewById(R.id.itemsort_TopBar);
		itemSort_TopBar.initScreen(itemSortTopBarView);
		
		itemSortLV.setAdapter(itemSortSCAdapter);
		/**选中某项,显示该指令的详细信息*/
		itemSortLV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
            public void onItemClick(AdapterView<?> adapter, View view,int position, long id) {
				String cmd_title,cmd_funcState,cmd_grammer,cmd_note,cmd_para;
				int cmd_id;

				// For a cursor adapter this returns the list's own cursor moved to the clicked
				// row, so columns 0 to 5 below are read from that row.
				cursor=(Cursor)adapter.getItemAtPosition(position);
				/**以下6个字段为被选中的cmd条目的信息,再以Intent传送参数形式,
				 * 到itemDetailAc中去呈现
				 *  */
				cmd_id=cursor.getInt(0);
				// String.valueOf turns a null column into the text "null" instead of passing null
				// on.
				cmd_title=String.valueOf(cursor.getString(1));
				cmd_funcState=String.valueOf(cursor.getString(2));
				cmd_grammer=String.valueOf(cursor.getString(3));
				cmd_note=String.valueOf(cursor.getString(4));
				cmd_para=String.valueOf(cursor.getString(5));
				Intent showItemDetailIntent=new Intent();
				Bundle paraData=new Bundle();
				
				paraData.putString("cmd_title", cmd_title);
				paraData.putString("cmd_funcState", cmd_funcState);
				paraData.putString("cmd_grammer", cmd_grammer);
				paraData.putString("cmd_note", cmd_note);
				paraData.putString("cmd_para", cmd_para);
				paraData.putInt("cmd_id", cmd_id);
				
				showItemDetailIntent.putExtras(paraData);
				showItemDetailIntent.setClass(itemSortAc.this,itemDetailAc.class);
				itemSortAc.this.startActivity(showItemDetailIntent);
				
            }
		});
		
	}
	
	
	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// Finishing on stop drops this screen once another covers it, so going back from the
		// detail screen does not return here.
		this.finish();
		super.onStop();
	}
}
