package cn.com.util;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The app's shared helpers: the page view and the network check.
 */
public class Glob
{
	private static Glob m_instance = null;

	public static Glob getInstance(Context context)
	{
		if (m_instance == null)
		{
			m_instance = new Glob();
		}
		return m_instance;
	}

	/** Loads url into view with JavaScript on, and keeps the links it follows inside the view. */
	public void LoadUrl(WebView view, String url)
	{
		view.getSettings().setJavaScriptEnabled(true);
		view.setWebViewClient(new WebViewClient());
		view.loadUrl(url);
	}

	/** True when a GET of url gets any answer, false when it can't connect. */
	public static boolean isHasNet(String url)
	{
		try
		{
			HttpURLConnection conn = NetTool.open(url);
			conn.getResponseCode();
			conn.disconnect();
			return true;
		} catch (IOException e)
		{
			return false;
		}
	}

	public static String DownToText(String url)
	{
		return NetTool.DownToText(url);
	}
}
