/*
 * Checks the shop screen's start-up: the web view loads the shop page with JavaScript on, and the
 * version file is fetched through Net's local server. A version file naming version 2 leads to a
 * dialog whose confirm button downloads the APK and opens the installer on it. Version 1 leads to
 * no dialog, and a refused connection leads to the network message. Net.clear after each test
 * stops the server and drops the proxy settings.
 */
package com.melsadex.jiuyaoyiyuangou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityHeifengTest
{
	/**
	 * Served as version;message;APK URL, as in the response bodies below.
	 */
	static final String VERSION_FILE = "http://app.example/cn.com.shop.txt";

	@After
	public void tearDown()
	{
		Net.clear();
	}

	static WebViewActivityHeifeng open() throws Exception
	{
		WebViewActivityHeifeng page = MainActivityHome1Test.open(WebViewActivityHeifeng.class);
		Net.waitTasks();
		return page;
	}

	@Test
	public void newVersionDownloadsTheApkAndOpensTheInstaller() throws Exception
	{
		byte[] apk = "PK apk bytes".getBytes("UTF-8");
		// m.baidu.com gets an empty 200 response so that request succeeds too.
		Net.serve(Map.of("http://m.baidu.com", new byte[0],
				VERSION_FILE, "2;有新版本;http://app.example/new.apk".getBytes("UTF-8"),
				"http://app.example/new.apk", apk));
		WebViewActivityHeifeng page = open();
		WebView web = page.findViewById(R.id.webView1);
		assertEquals("http://www.shop.example", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Taken right after the click, before the background download can finish.
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog(); // shown while it downloads
		Intent install = null;
		// The download runs on a plain Thread, not an AsyncTask, so waitTasks cannot wait for it.
		// Instead this polls up to 200 times at 50 ms intervals, about 10 s in all, running
		// main-thread posts on each pass.
		for (int i = 0; i < 200 && install == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(page).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(install.getData().getPath());
		// Saved into the files directory under the URL's last path segment.
		assertEquals(page.getFilesDir(), file.getParentFile());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertFalse(bar.isShowing());
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception
	{
		Net.serve(Map.of("http://m.baidu.com", new byte[0],
				VERSION_FILE, "1;同一版本;http://app.example/new.apk".getBytes("UTF-8")));
		open();
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog(); // only the loading spinner, now gone
		assertTrue(last instanceof ProgressDialog);
		assertFalse(last.isShowing());
	}

	@Test
	public void noNetworkShowsTheNetMessage() throws Exception
	{
		// Every request now goes to a closed port, so each connection is refused.
		Net.closedPort();
		WebViewActivityHeifeng page = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.netMsg), shadowOf(dialog).getMessage().toString());
	}
}
