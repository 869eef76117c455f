/*
 * Wires the favourites button of a top-bar view so that a click starts favAc from the given
 * context.
 */
package rookie.linux_cmd;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public class topBar{
	public Context context;
	public ImageButton topBarImgBtn_Fav;
	public ImageButton topBarImgBtn_Back;
	
	public topBar(Context context){
		this.context=context;
	}
	
	/**
	 * Must be called with a view that contains topBar_fav before the button responds; it only
	 * attaches the listener.
	 */
	public void initScreen(View topBarView){
		topBarImgBtn_Fav=(ImageButton)topBarView.findViewById(R.id.topBar_fav);
		topBarImgBtn_Fav.setOnClickListener(topBar_listenerClickListener);
	}
	
	public View.OnClickListener topBar_listenerClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Any other view id is ignored.
			switch(v.getId()){
				case R.id.topBar_fav:
					Intent favIntent=new Intent();
					favIntent.setClass(context, favAc.class);
					context.startActivity(favIntent);
					break;
				default:
					break;
				}
			}
	};
}
