/*
 * Shows a full-screen WebView that loads a shop page, starts a background service and checks for
 * an app update in the background. The DiaShow task shows a spinner, tests connectivity, then
 * downloads a version text. On the main thread, the result either opens a no-network dialog whose
 * buttons both end the process, or is split into a server version, a message and a download URL,
 * and an update dialog appears when the versions differ. The back key first moves through WebView
 * history; when there is none, onKeyDown ends the process.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import cn.com.util.Glob;
import cn.com.util.UpdateManager;

public class WebViewActivityHeifeng extends Activity {
	private WebView mWebview;
	Context mcontx;
	String versionText;
	String txtmsg = "";
	/**
	 * Set to true in onCreate; nothing in this class sets it back to false.
	 */
	public static boolean sign = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		mcontx = this;
		sign = true;
		// 获取WebView对象
		mWebview = findViewById(R.id.webView1);
		Glob.getInstance(mcontx).LoadUrl(mWebview, "http://www.shop.example");
		// mcontx must be assigned before this line, because DiaShow builds its ProgressDialog from
		// mcontx when the task object is constructed.
		new DiaShow().execute();
		//启动服务
		Intent intent = new Intent();  
        intent.setAction("com.melsadex.jiuyaoyiyuangou.action.MY_SERVICE");  
        // Setting the package makes the service intent explicit, which startService requires on
        // Android 5.0 and later.
        intent.setPackage(getPackageName());
        startService(intent); 
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Consumes only the key-down of back while the page has history; any other case goes to
		// super, which lets onKeyDown see the back key.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebview != null && mWebview.canGoBack()) {
			mWebview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first press of a held key, and it ends the whole
		// process rather than only finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			System.exit(0);
		}
		return false;
	}
	
	private class DiaShow extends AsyncTask<Object, String, String>
	{
		ProgressDialog dia = new ProgressDialog(mcontx);
		@Override
		protected void onPreExecute()
		{
			dia.setMessage(getString(R.string.jiazai));
			dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dia.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... arg0)
		{
			try
			{
				// Returns the "nonet" marker when the check fails; if the download throws, the
				// exception is swallowed and versionText keeps its previous value, which is null
				// on the first run.
				if (!Glob.isHasNet("http://m.baidu.com"))
				{
					return "nonet";
				} else
				{
					versionText = Glob.DownToText("http://app.example/cn.com.shop.txt");
				}

			} catch (Exception ex)
			{

			}
			return versionText;
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				// A null or empty result shows no dialog at all.
				if (result != null && result != "")
				{
					if (result == "nonet")
					{
						AlertDialog.Builder build = new AlertDialog.Builder(mcontx);
						build.setCancelable(false);
						build.setTitle(mcontx.getString(R.string.alertTitle));
						build.setMessage(mcontx.getString(R.string.netMsg));
						build.setPositiveButton(mcontx.getString(R.string.btnOk), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								System.exit(0);
							}
						});
						build.setNegativeButton(mcontx.getString(R.string.btnCancle), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{

								System.exit(0);
							}
						});
						build.create().show();
						return;
					}	
					else
					{	
						dia.cancel();
						final String localVer = mcontx.getString(R.string.localver).trim();						
						// Expects "serverVersion;message;downloadUrl". For example, "7;New
						// build;u" with localver "6" gives 7 != 6, so a dialog shows "New build".
						// Fewer than three parts or a non-integer version throws, the catch below
						// absorbs it, and no dialog appears.
						final String ServerVer = versionText.split(";")[0].trim();
						txtmsg = versionText.split(";")[1].trim();
						final String downUrl = versionText.split(";")[2].trim();
						// The test is inequality, so a server version lower than the local one
						// also prompts.
						if (Integer.parseInt(localVer) != Integer.parseInt(ServerVer))
						{
							AlertDialog.Builder build = new AlertDialog.Builder(mcontx);
							build.setCancelable(false);
							build.setTitle(mcontx.getString(R.string.alertTitle));
							build.setMessage(txtmsg);
							build.setPositiveButton(mcontx.getString(R.string.btnOk), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
									UpdateManager.getInstance(mcontx).showDownloadDialog(downUrl);
								}
							});
							build.setNegativeButton(mcontx.getString(R.string.btnCancle), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									System.exit(0);
								}
							});
							build.create().show();
						}
					}
				}

			} catch (Exception e)
			{
				
			}
			super.onPostExecute(result);
		}
	}
}
