/*
 * Shows a plain list labelled from the screens string array. Tapping a row starts the activity at
 * the same index of screens, so the array and the class list must keep the same order and length.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: one row per screen, labelled from the string-array screens; a tap opens that screen.
 */
public class MainActivityHome1 extends ListActivity
{
	/**
	 * Both statics are set in onCreate to the latest instance; the tests reach the home screen
	 * through m_instance.
	 */
	public static Context mcontx = null;
	static MainActivityHome1 m_instance = null;
	static final Class<?>[] screens = { WebViewActivityHeifeng.class, activity3.class, activityYjzf.class,
			activity4.class, activity6.class, activity9.class, dazhaohu.class, xinjian.class, shezhi.class };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mcontx = this;
		m_instance = this;
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.screens)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		startActivity(new Intent(mcontx, screens[position]));
	}
}
