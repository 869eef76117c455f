/*
 * Relaunches funcListAc above a cleared stack with flag set to EXIT_FLAG. funcListAc reads that
 * extra when it starts and then ends the process.
 */
package rookie.linux_cmd;

import android.content.Context;
import android.content.Intent;

public class exitUtil {
	public static final int EXIT_FLAG = 1;
	Context exitContext;
	
	public exitUtil(Context context){
	this.exitContext = context;
	}
	
	public void exitSys(){
		Intent exitIntent = new Intent();
		exitIntent.setClass(exitContext, funcListAc.class);
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除栈中位于funcListAc之上的Activity
		exitIntent.putExtra("flag", EXIT_FLAG);
		exitContext.startActivity(exitIntent);
		
	}

}
