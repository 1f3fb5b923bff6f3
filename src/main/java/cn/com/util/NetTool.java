package cn.com.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Downloads over HTTP.
 */
public class NetTool
{
	static final int TIMEOUT = 10000;

	public static HttpURLConnection open(String url) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** The body of url as UTF-8 text; "timeout" on a time-out, "noNet" when it can't be had. */
	public static String DownToText(String url)
	{
		try
		{
			HttpURLConnection conn = open(url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
			{
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (SocketTimeoutException e)
		{
			return "timeout";
		} catch (IOException e)
		{
			return "noNet";
		}
	}
}
