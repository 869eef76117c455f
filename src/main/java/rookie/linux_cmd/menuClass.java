/*
 * Base activity that gives its subclasses a two-item options menu: item 0 calls exitUtil.exitSys()
 * and item 1 opens aboutAc.
 */
package rookie.linux_cmd;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class menuClass extends Activity{
	/**菜单*/
	//创建不同的菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 1.组别 2.itemId 3.排列顺序 4.title
		menu.add(0,0,0,"退出系统");
		menu.add(0,1,1,"关于软件");
		super.onCreateOptionsMenu(menu);
		// Returning true lets the menu be shown.
		return true;
	}
	
	// 采用默认菜单,或自己定制
	// 可重载该类，按指定进行排列
	// 选择不同菜单的不同响应
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			exitUtil exitUtil = new exitUtil(this);
			exitUtil.exitSys();
			break;
		case 1:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(menuClass.this, aboutAc.class);
			menuClass.this.startActivity(aboutIntent);
			break;
		default:
			break;
		}
		// Handled items still fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
}
