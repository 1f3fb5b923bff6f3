package com.melsadex.jiuyaoyiyuangou;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Points the app's hosts, through the JVM's HTTP proxy settings, at a local server or a closed port. */
class Net
{
	static HttpServer server;

	/** Serves each full URL of pages with its bytes, anything else with 404. */
	static void serve(Map<String, byte[]> pages) throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			byte[] body = pages.get(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
			{
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		proxy(server.getAddress().getPort());
	}

	static void closedPort() throws Exception
	{
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		proxy(socket.getLocalPort());
	}

	static void proxy(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void clear()
	{
		if (server != null)
		{
			server.stop(0);
			server = null;
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
	static void waitTasks() throws Exception
	{
		CountDownLatch latch = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
		latch.await(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
