/*
 * Robolectric tests for the launcher and the screens it opens. tap builds a fresh home screen,
 * clicks one row and returns the intent that click started; open feeds that intent to the target
 * activity, so each screen is reached the way a user reaches it. The tests check the row count and
 * first label and which class each row opens. They also check that simple pages inflate one
 * layout, that every new-item button closes its screen while only save shows a toast, and that the
 * settings info row starts a new home and finishes the old one.
 */
package com.melsadex.jiuyaoyiyuangou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHome1Test
{
	/**
	 * Must match the launcher's screens array in order, because tap(i) is checked against
	 * SCREENS[i].
	 */
	static final Class<?>[] SCREENS = { WebViewActivityHeifeng.class, activity3.class, activityYjzf.class,
			activity4.class, activity6.class, activity9.class, dazhaohu.class, xinjian.class, shezhi.class };

	/** What the launcher starts when its row is tapped. */
	static Intent tap(int row)
	{
		MainActivityHome1 home = Robolectric.setupActivity(MainActivityHome1.class);
		ListView list = home.getListView();
		// Makes the list create its row views so that a row can be clicked.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
		return shadowOf(home).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen)
	{
		// The row to tap is the class's index in SCREENS.
		int row = java.util.Arrays.asList(SCREENS).indexOf(screen);
		return Robolectric.buildActivity(screen, tap(row)).setup().get();
	}

	@Test
	public void listsTheNineScreensAndOpensTheTappedOne()
	{
		MainActivityHome1 home = Robolectric.setupActivity(MainActivityHome1.class);
		assertEquals(SCREENS.length, home.getListAdapter().getCount());
		assertEquals("商城", home.getListAdapter().getItem(0));
		for (int i = 0; i < SCREENS.length; i++)
		{
			assertEquals(SCREENS[i].getName(), tap(i).getComponent().getClassName());
		}
	}

	@Test
	public void plainPagesOpenTheirLayouts()
	{
		for (Class<? extends Activity> page : java.util.List.of(activity4.class, activity6.class, activity9.class))
		{
			// The content frame holds exactly one child, the inflated layout.
			ViewGroup content = open(page).findViewById(android.R.id.content);
			assertEquals(1, content.getChildCount());
		}
		assertNotNull(open(dazhaohu.class).findViewById(R.id.btn_baocun));
	}

	@Test
	public void newItemButtonsEachCloseAndSaveConfirms()
	{
		for (int id : new int[] { R.id.btn_back, R.id.btn_quxiao, R.id.btn_baocun })
		{
			xinjian screen = open(xinjian.class);
			screen.findViewById(id).performClick();
			assertTrue(screen.isFinishing());
		}
		// Three screens closed but only one toast was shown, so only the save button confirms.
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size());
	}

	@Test
	public void settingsInfoStartsANewHomeAndClosesTheOld()
	{
		shezhi settings = open(shezhi.class);
		// Captured before the click, so the check is on the home screen that opened settings.
		MainActivityHome1 home = MainActivityHome1.m_instance;
		settings.findViewById(R.id.linearLayout_xinxi).performClick();
		assertEquals(MainActivityHome1.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertTrue(home.isFinishing());
	}
}
