/*
 * Shows one favourite command from the Bundle favAc built, using the cmddetails layout that
 * itemDetailAc also uses, with the button relabelled as a cancel. A press clears isFav for cmd_id
 * and reports by toast whether a row changed. Pressing back starts favAc again so the list is
 * re-read from the database. The activity finishes itself when stopped.
 */
package rookie.linux_cmd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import rookie.linux.db.cmdDBDao;

public class favDetailAc extends menuClass {
	int cmd_id;
	TextView titleTV,funcStateTV,grammerTV,noteTV,paraTV;
	Button favCancelBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cmddetails);
		favCancelBtn = (Button) findViewById(R.id.favBtn);
		favCancelBtn.setText("取消收藏"); //收藏夹中的详细命令视图里按钮显示为“取消收藏”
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
		// Kept in a field because the click listener below needs it after onCreate returns.
		cmd_id = bundle.getInt("cmd_id");
		titleTV.setText(cmd_title);
		funcStateTV.setText(cmd_funcState);
		grammerTV.setText(cmd_grammer);
		noteTV.setText(cmd_note);
		paraTV.setText(cmd_para);
		
		favCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cmdDBDao favCancelDAO = new cmdDBDao(favDetailAc.this);
				// Passing 0 clears the flag; the fields on this screen stay filled because nothing
				// reloads them.
				int affectRows_Fav = favCancelDAO.favUpdate(cmd_id, 0);
				if(affectRows_Fav > 0){
					Toast.makeText(favDetailAc.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}
				// Zero affected rows means no row carries this cmd_id.
				if(affectRows_Fav <= 0){
					Toast.makeText(favDetailAc.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// favAc finished itself on stop, so a new instance is started to show the updated list;
		// super still receives the key and closes this screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent favBackIntent = new Intent();
			favBackIntent.setClass(this, favAc.class);
			startActivity(favBackIntent);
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
		this.finish();
		super.onStop();
	}

}
