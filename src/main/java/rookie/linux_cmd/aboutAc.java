/*
 * Shows the about screen by inflating activity_about; the options menu and everything else come
 * from menuClass.
 */
package rookie.linux_cmd;

import android.os.Bundle;

/**
 * 关于软件: shows the author, version and a short statement of the app.
 */
public class aboutAc extends menuClass {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}

}
