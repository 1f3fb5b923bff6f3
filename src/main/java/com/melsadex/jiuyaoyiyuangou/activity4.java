/*
 * Shows the activity4 layout and stores this instance in the static mcontx and m_instance fields
 * for other classes to reach; its DialogInterface click callback has an empty body.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class activity4 extends Activity implements DialogInterface.OnClickListener
{
	public static Context mcontx = null;
	static activity4 m_instance = null;
	String txtSearch;
	public static String ifupdate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity4);
		mcontx = this;
		m_instance = this;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1)
	{
	}
}
