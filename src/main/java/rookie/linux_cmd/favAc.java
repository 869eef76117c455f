/*
 * Lists favourite commands by title from the isFav=1 cursor. A tap copies that row's six columns
 * into a Bundle and opens favDetailAc. The activity finishes itself once stopped and closes the
 * cursor when destroyed.
 */
package rookie.linux_cmd;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import rookie.linux.db.cmdDBDao;

public class favAc extends menuClass {
	topBar favTopBar;
	ListView favLV; //主内容视图
	Cursor favCursor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_itemsort);
		cmdDBDao favDao = new cmdDBDao(this);
		favCursor = favDao.getFavCmd(); //获取Cursor，当“我的收藏”显示没有item时，这里得到一个只有字段的Cursor
		int nums=favCursor.getCount();
		System.out.println("favAc: get facCursor nums is:::::::"+nums);
		favLV = (ListView)findViewById(R.id.itemSortLv); //获取主列表视图
		SimpleCursorAdapter favAdapter = new SimpleCursorAdapter(this,R.layout.showitem,favCursor,new String[]{"title"},new int[]{R.id.showItem_title});
		favLV.setAdapter(favAdapter);
		favLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// On a cursor adapter this returns the shared cursor moved to the tapped row, so
				// columns 0 to 5 follow the query: _id, title, funcState, grammer, note, para.
				favCursor = (Cursor)parent.getItemAtPosition(position);
				int cmd_id = favCursor.getInt(0);
				// String.valueOf turns a null column into the text "null" rather than passing a
				// null extra.
				String cmd_title=String.valueOf(favCursor.getString(1));
				String cmd_funcState=String.valueOf(favCursor.getString(2));
				String cmd_grammer=String.valueOf(favCursor.getString(3));
				String cmd_note=String.valueOf(favCursor.getString(4));
				String cmd_para=String.valueOf(favCursor.getString(5));
				Intent showFavIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("cmd_title",cmd_title);
				bundle.putString("cmd_funcState",cmd_funcState);
				bundle.putString("cmd_grammer", cmd_grammer);
				bundle.putString("cmd_note", cmd_note);
				bundle.putString("cmd_para", cmd_para);
				bundle.putInt("cmd_id", cmd_id);
				showFavIntent.putExtras(bundle);
				showFavIntent.setClass(favAc.this, favDetailAc.class);
				startActivity(showFavIntent);
				}
		});
		
	}
	
	@Override
	protected void onStop() {
		// Finishing here means each return to favourites builds a new instance and a fresh query,
		// so a cancel made in favDetailAc shows up in the list.
		this.finish();
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		favCursor.close();
		super.onDestroy();
	}

}
