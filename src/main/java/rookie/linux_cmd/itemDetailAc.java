/*
 * Shows one command from the Bundle its caller passed (title, funcState, grammer, note, para,
 * cmd_id) in the cmddetails layout. Its button sets isFav=1 for cmd_id and reports by toast
 * whether a row changed. Back starts itemSortAc again with the Type stored in the typeInfo shared
 * preference. The activity finishes itself when stopped.
 */
package rookie.linux_cmd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import rookie.linux.db.cmdDBDao;

public class itemDetailAc extends menuClass {
	TextView titleTV,funcStateTV,grammerTV,noteTV,paraTV;
	Button favBtn;
	int cmd_id;
	/**
	 * Row count from the last favourite update; 0 means no row has cmd_id.
	 */
	int affectRows;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cmddetails);
		
		titleTV = (TextView)findViewById(R.id.title);
		funcStateTV = (TextView)findViewById(R.id.funcState);
		funcStateTV.setBackgroundResource(R.drawable.textcorner);
		grammerTV = (TextView)findViewById(R.id.grammer);
		grammerTV.setBackgroundResource(R.drawable.textcorner);
		noteTV = (TextView)findViewById(R.id.note);
		noteTV.setBackgroundResource(R.drawable.textcorner);
		paraTV = (TextView)findViewById(R.id.para);
		paraTV.setBackgroundResource(R.drawable.textcorner);
		
		
		Bundle bundle = getIntent().getExtras();
		String cmd_title=bundle.getString("cmd_title");
		String cmd_funcState=bundle.getString("cmd_funcState");
		String cmd_grammer=bundle.getString("cmd_grammer");
		String cmd_note=bundle.getString("cmd_note");
		String cmd_para=bundle.getString("cmd_para");
		cmd_id = bundle.getInt("cmd_id");
		titleTV.setText(cmd_title);
		funcStateTV.setText(cmd_funcState);
		grammerTV.setText(cmd_grammer);
		noteTV.setText(cmd_note);
		paraTV.setText(cmd_para);
		
		favBtn = (Button) findViewById(R.id.favBtn);
		favBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cmdDBDao favDao = new cmdDBDao(itemDetailAc.this);
				// Each press builds a new DAO, and favUpdate closes the database after updating.
				// Pressing again on a row already marked still counts one row, since SQLite counts
				// matched rows, not changed values.
				affectRows = favDao.favUpdate(cmd_id, 1); //涉及的行数
				if(affectRows > 0){
					Toast.makeText(itemDetailAc.this, "收藏成功", Toast.LENGTH_SHORT).show();	
				}
				if(affectRows <= 0){
					Toast.makeText(itemDetailAc.this, "沒有响应，咋个办？", Toast.LENGTH_SHORT).show();	
				}
			}
		});	
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Bundle backBundle = new Bundle();
			// The stored value must be the decimal text of the category number, e.g. "3", which
			// parseInt turns back into Type 3 for itemSortAc.
			SharedPreferences shared_forType = getSharedPreferences("typeInfo", MODE_PRIVATE);
			String typeS = shared_forType.getString("typeInfo", "");
			int typeInt = Integer.parseInt(typeS);
			Intent backIntent = new Intent();
			backBundle.putInt("Type", typeInt);
			backIntent.putExtras(backBundle);
			backIntent.setClass(itemDetailAc.this, itemSortAc.class);
			startActivity(backIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// Finishing on stop drops this screen from the back stack, so going back depends on
		// onKeyDown starting itemSortAc itself.
		this.finish();
		super.onStop();
	}

}
