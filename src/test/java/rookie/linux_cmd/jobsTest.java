/*
 * Robolectric tests that drive the app's screens the way a user would and compare what they show
 * with rows read straight from the app's cmd.db. Each test starts activities with
 * buildActivity().setup(), taps list rows, menu items or buttons, and then takes the intent that
 * was started from the shadow's queue to build the next screen. The helpers build on each other:
 * openCategory clicks a category and markFav opens a command from it and favourites it. Favourites
 * that itemDetailAc writes to cmd.db are the state that later favAc and favDetailAc screens read
 * within the same test.
 */
package rookie.linux_cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs, J1 to J8, each started from funcListAc the way the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class jobsTest {

	/**
	 * setup() takes the activity through create, start, resume and visible; a null intent gives a
	 * plain launch.
	 */
	static <T extends Activity> T start(Class<T> acClass, Intent intent) {
		return Robolectric.buildActivity(acClass, intent).setup().get();
	}

	/**
	 * Fills a fresh RoboMenu on each call and selects the first item whose title matches exactly,
	 * so the activity's own onOptionsItemSelected handles it.
	 */
	static void clickMenu(Activity ac, String title) {
		Menu menu = new RoboMenu(ac);
		ac.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				ac.onOptionsItemSelected(menu.getItem(i));
				return;
			}
		}
		fail("no menu item " + title);
	}

	/**
	 * Passes a newly built row view with that row's position and adapter id, so the list's
	 * item-click listener runs as it would on a real tap.
	 */
	static void clickRow(ListView lv, int position) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
	}

	static Intent next(Activity ac, Class<?> expected) {
		// Takes the oldest started intent that has not been read yet, so each click has to be
		// followed by its own next() call, in the order the activities were started.
		Intent intent = shadowOf(ac).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static List<String> titles(ListView lv) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++)
			titles.add(((Cursor) lv.getItemAtPosition(i)).getString(1));
		return titles;
	}

	/** Rows of the app's cmd.db as {id, title, funcState, grammer, note, para}, in id order. */
	static List<String[]> rows(Activity ac, String where, String... args) {
		// Opens a separate read-only handle on the app's copy of the database and closes it again
		// before returning.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ac.getDatabasePath("cmd.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The where text is pasted into the SQL and args fill its ? placeholders, for example
		// "type=?" with "5".
		Cursor c = db.rawQuery("select id,title,funcState,grammer,note,para from cmdTable where " + where + " order by id", args);
		List<String[]> rows = new ArrayList<String[]>();
		while (c.moveToNext())
			rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
		c.close();
		db.close();
		return rows;
	}

	/** Taps the category at position in funcListAc and creates the itemSortAc it starts. */
	static itemSortAc openCategory(funcListAc ac, int position) {
		clickRow(ac.getListView(), position);
		return start(itemSortAc.class, next(ac, itemSortAc.class));
	}

	/** Opens category position, taps its command row and taps favBtn; returns the detail intent. */
	static Intent markFav(funcListAc ac, int position, int row) {
		itemSortAc sort = openCategory(ac, position);
		clickRow(sort.itemSortLV, row);
		Intent detail = next(sort, itemDetailAc.class);
		start(itemDetailAc.class, detail).findViewById(R.id.favBtn).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		return detail;
	}

	static void back(Activity ac) {
		// Sends only the key-down event; the tests then expect the back handler to start an
		// activity.
		ac.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void j1_opensWithTwelveCategoriesAndTheBundledDatabase() {
		funcListAc ac = start(funcListAc.class, null);
		ListView lv = ac.getListView();
		assertEquals(12, lv.getCount());
		assertEquals("文件传输", lv.getItemAtPosition(0));
		assertEquals("其他", lv.getItemAtPosition(11));
		assertTrue(ac.getDatabasePath("cmd.db").exists());
		// The fresh copy of cmd.db must hold 24 rows that are not favourites.
		assertEquals(24, rows(ac, "isFav=0").size());
	}

	@Test
	public void j2_eachCategoryListsItsCommandsInIdOrder() {
		funcListAc ac = start(funcListAc.class, null);
		for (int position = 0; position < 12; position++) {
			clickRow(ac.getListView(), position);
			Intent intent = next(ac, itemSortAc.class);
			// Category position p is sent as Type p+1, so position 4 opens Type 5 as in j3.
			assertEquals(position + 1, intent.getIntExtra("Type", 0));
			List<String> expected = new ArrayList<String>();
			for (String[] row : rows(ac, "type=?", String.valueOf(position + 1)))
				expected.add(row[1]);
			// Every category has at least two commands, which lets the other tests tap row 1.
			assertTrue(expected.size() >= 2);
			assertEquals(expected, titles(start(itemSortAc.class, intent).itemSortLV));
		}
	}

	@Test
	public void j3_commandDetailsAndBackToItsCategory() {
		funcListAc ac = start(funcListAc.class, null);
		itemSortAc sort = openCategory(ac, 4);
		clickRow(sort.itemSortLV, 1);
		Intent intent = next(sort, itemDetailAc.class);
		// Because j2 shows the list is in id order, list row 1 is the second type=5 row.
		String[] row = rows(ac, "type=5").get(1);
		assertEquals(Integer.parseInt(row[0]), intent.getIntExtra("cmd_id", 0));
		itemDetailAc detail = start(itemDetailAc.class, intent);
		int[] views = {R.id.title, R.id.funcState, R.id.grammer, R.id.note, R.id.para};
		for (int i = 0; i < views.length; i++)
			assertEquals(row[i + 1], ((TextView) detail.findViewById(views[i])).getText().toString());
		back(detail);
		// Back from the detail screen starts itemSortAc again with the same Type, 5.
		assertEquals(5, next(detail, itemSortAc.class).getIntExtra("Type", 0));
		// The list stays usable after a tap: a second tap opens that row.
		clickRow(sort.itemSortLV, 0);
		assertEquals(rows(ac, "type=5").get(0)[1], next(sort, itemDetailAc.class).getStringExtra("cmd_title"));
	}

	@Test
	public void j4_favBtnMarksTheCommandOrReportsAnUnknownId() {
		funcListAc ac = start(funcListAc.class, null);
		// Position 2, row 0 is the first command of type 3, which the next check expects as the
		// only favourite.
		Intent detail = markFav(ac, 2, 0);
		List<String[]> favs = rows(ac, "isFav=1");
		assertEquals(1, favs.size());
		assertEquals(rows(ac, "type=3").get(0)[0], favs.get(0)[0]);
		// The same intent is reused with cmd_id set to 999, an id the test expects to find no row,
		// so favBtn shows the other toast.
		detail.putExtra("cmd_id", 999);
		start(itemDetailAc.class, detail).findViewById(R.id.favBtn).performClick();
		assertEquals("沒有响应，咋个办？", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j5_favAcFromMenuAndTopBarListsTheFavourites() {
		funcListAc ac = start(funcListAc.class, null);
		clickMenu(ac, "我的收藏");
		// A fresh database has no favourites, so the list starts empty.
		assertEquals(0, start(favAc.class, next(ac, favAc.class)).favLV.getCount());
		markFav(ac, 8, 1);
		markFav(ac, 0, 0);
		itemSortAc sort = openCategory(ac, 3);
		sort.findViewById(R.id.topBar_fav).performClick();
		// The type 1 command comes before the type 9 one even though it was marked second, so
		// favAc's order does not follow marking order.
		List<String> expected = new ArrayList<String>();
		expected.add(rows(ac, "type=1").get(0)[1]);
		expected.add(rows(ac, "type=9").get(1)[1]);
		assertEquals(expected, titles(start(favAc.class, next(sort, favAc.class)).favLV));
	}

	@Test
	public void j6_favouriteDetailsCancelAndBack() {
		funcListAc ac = start(funcListAc.class, null);
		Intent marked = markFav(ac, 6, 0);
		favAc fav = start(favAc.class, null);
		clickRow(fav.favLV, 0);
		Intent intent = next(fav, favDetailAc.class);
		// The default of -1 keeps a missing extra from matching the id.
		assertEquals(marked.getIntExtra("cmd_id", 0), intent.getIntExtra("cmd_id", -1));
		favDetailAc detail = start(favDetailAc.class, intent);
		assertEquals(marked.getStringExtra("cmd_title"), ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals(marked.getStringExtra("cmd_para"), ((TextView) detail.findViewById(R.id.para)).getText().toString());
		detail.findViewById(R.id.favBtn).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// A new favAc reads the database again and finds the cancelled favourite gone.
		assertEquals(0, start(favAc.class, null).favLV.getCount());
		back(detail);
		next(detail, favAc.class);
		intent.putExtra("cmd_id", 999);
		start(favDetailAc.class, intent).findViewById(R.id.favBtn).performClick();
		assertEquals("取消收藏失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesStayWhenFuncListAcIsCreatedAgain() {
		funcListAc ac = start(funcListAc.class, null);
		markFav(ac, 1, 1);
		// Creating funcListAc a second time must not overwrite the database copy, or the favourite
		// would be lost.
		start(funcListAc.class, null);
		assertEquals(rows(ac, "type=2").get(1)[1], titles(start(favAc.class, null).favLV).get(0));
	}

	@Test
	public void j7_aboutFromFuncListAcAndMenuClassScreens() {
		funcListAc ac = start(funcListAc.class, null);
		clickMenu(ac, "关于软件");
		next(ac, aboutAc.class);
		itemSortAc sort = openCategory(ac, 0);
		clickMenu(sort, "关于软件");
		aboutAc about = start(aboutAc.class, next(sort, aboutAc.class));
		// The first child of the content frame is the layout root, and each of its children is
		// read as a TextView.
		ViewGroup root = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		String shown = "";
		for (int i = 0; i < root.getChildCount(); i++)
			shown += ((TextView) root.getChildAt(i)).getText() + "\n";
		for (int id : new int[]{R.string.about_owner, R.string.about_version, R.string.about_state})
			assertTrue(shown, shown.contains(about.getString(id)));
	}

	/**
	 * Static so that the anonymous SecurityManager below can write it.
	 */
	static int exitStatus;

	@Test
	public void j8_exitFromFuncListAcAndMenuClassEndsTheProcess() {
		funcListAc ac = start(funcListAc.class, null);
		clickMenu(ac, "退出系统");
		Intent exit = next(ac, funcListAc.class);
		assertEquals(exitUtil.EXIT_FLAG, exit.getIntExtra("flag", 0));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		aboutAc about = start(aboutAc.class, null);
		clickMenu(about, "退出系统");
		assertEquals(1, next(about, funcListAc.class).getIntExtra("flag", 0));

		// -1 stays if checkExit is never called, which keeps it apart from a real status of 0.
		exitStatus = -1;
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, including the setSecurityManager(null) call in the
			// finally block.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Records the status and then throws, so the JVM keeps running and the exception
				// travels back out of start().
				exitStatus = status;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		// SecurityException is a RuntimeException, so the catch accepts it whether it comes
		// through on its own or wrapped by the framework.
		try {
			start(funcListAc.class, exit);
			fail("funcListAc did not exit");
		} catch (RuntimeException expected) {
		} finally {
			// Removed so that later tests run without the exit trap.
			System.setSecurityManager(null);
		}
		// funcListAc must both kill its own process and exit with status 0.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(0, exitStatus);
	}
}
