/*
 * Tests the clone list screens with every connection refused, because setUp points the proxy at a
 * closed port. The list still gets four items, named 分身01 to 分身04 and each carrying a time. This
 * holds after the screen opens, after a pull-down refresh, after a footer tap and after the
 * make-clones button. The refresh and load-more status texts revert once the background work has
 * been waited for. list waits for the AsyncTasks before returning the XListView.
 */
package com.melsadex.jiuyaoyiyuangou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.Entiy.AppInfo;
import cn.com.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class activity3Test
{
	@Before
	public void setUp() throws Exception
	{
		Net.closedPort();
	}

	@After
	public void tearDown()
	{
		Net.clear();
	}

	static XListView list(Activity screen) throws Exception
	{
		Net.waitTasks();
		return screen.findViewById(R.id.xListView);
	}

	/** The list's items, checking that each has its time. */
	static void assertFourClones(XListView list)
	{
		// Minus two for the header at position 0 and the footer after the items.
		assertEquals(4, list.getAdapter().getCount() - 2);
		for (int i = 1; i <= 4; i++)
		{
			AppInfo info = (AppInfo) list.getItemAtPosition(i);
			assertEquals("分身0" + i, info.getAppname());
			// The size field holds the time: a four-digit year, then a two-digit month, day, hour,
			// minute and second.
			assertTrue(info.getappsize().matches("\\d{4}年\\d\\d月\\d\\d号 \\d\\d:\\d\\d:\\d\\d"));
		}
	}

	static boolean shows(View root, String text)
	{
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	static void touch(View view, int action, float y)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void opensFilledAndRefreshesByPullAndLoadsMore() throws Exception
	{
		XListView list = list(MainActivityHome1Test.open(activity3.class));
		assertFourClones(list);
		ViewGroup header = (ViewGroup) list.getAdapter().getView(0, null, list);
		TextView time = (TextView) header.getChildAt(1);
		// Position 5 is the footer, after the header at 0 and the four items at 1 to 4.
		TextView footer = (TextView) list.getAdapter().getView(5, null, list);
		// Cleared so the checks after refresh and load-more prove that a new time was written.
		time.setText("");

		// Press at y 10 and release at 400, a 390 px drag that is far more than the header's two
		// lines, so a refresh starts; the move in between completes the gesture.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 300);
		touch(list, MotionEvent.ACTION_UP, 400);
		assertTrue(shows(header, "正在刷新..."));
		Net.waitTasks();
		assertFalse(shows(header, "正在刷新..."));
		assertFourClones(list);
		assertFalse(time.getText().toString().isEmpty());

		time.setText("");
		footer.performClick();
		assertEquals("正在加载...", footer.getText().toString());
		Net.waitTasks();
		assertEquals("加载更多", footer.getText().toString());
		assertFourClones(list);
		assertFalse(time.getText().toString().isEmpty());
	}

	@Test
	public void makeClonesButtonShowsProgressThenTheFourClones() throws Exception
	{
		activity3 screen = MainActivityHome1Test.open(activity3.class);
		XListView list = list(screen);
		ArrayList<View> button = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(button, "制作分身", View.FIND_VIEWS_WITH_TEXT);
		button.get(0).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(shows(progress.getWindow().getDecorView(), "分身制作中，请稍等..."));
		// The list is empty right after the click; the four clones appear once the tasks finish.
		assertEquals(0, list.getAdapter().getCount() - 2);
		Net.waitTasks();
		assertFalse(progress.isShowing());
		assertEquals("制作成功！", ShadowToast.getTextOfLatestToast());
		assertFourClones(list);
	}

	@Test
	public void oneTapCloneScreenOpensFilled() throws Exception
	{
		assertFourClones(list(MainActivityHome1Test.open(activityYjzf.class)));
	}
}
