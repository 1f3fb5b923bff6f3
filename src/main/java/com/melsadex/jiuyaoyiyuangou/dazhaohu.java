/*
 * Shows the xinjian layout and stores this instance in the static mcontx and m_instance fields for
 * other classes to reach. btn_layer is not assigned here, and the dialog click callback is empty.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class dazhaohu extends Activity implements DialogInterface.OnClickListener
{
	public static Context mcontx = null;
	static dazhaohu m_instance = null;
	RelativeLayout btn_layer;
	String txtSearch;
	public static String ifupdate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinjian);
		mcontx = this;
		m_instance = this;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1)
	{
	}
	

}
