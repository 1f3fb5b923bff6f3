/*
 * Shows a settings layout whose info row leads back to MainActivityHome1. onCreate stores this
 * instance in static mcontx and m_instance and wires the row's click listener.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class shezhi extends Activity implements DialogInterface.OnClickListener
{
	public static Context mcontx = null;
	static shezhi m_instance = null;
	RelativeLayout btn_layer;
	LinearLayout btn_xinxi;
	String txtSearch;
	public static String ifupdate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi1);
		mcontx = this;
		m_instance = this;
		btn_xinxi = findViewById(R.id.linearLayout_xinxi);
		btn_xinxi.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				// startActivity only schedules the launch, so when the next line runs the new
				// screen does not exist yet. This screen is finished, and then whatever
				// MainActivityHome1.m_instance holds at that moment; that field must be non-null
				// here or the tap throws.
				startActivity(new Intent(mcontx, MainActivityHome1.class));
				finish();
				MainActivityHome1.m_instance.finish();
			}
		});
		
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1)
	{
	}
	

}
