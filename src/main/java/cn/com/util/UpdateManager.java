/*
 * Downloads an APK from a URL into the app's files directory on a background thread while a
 * horizontal progress dialog shows the percent done. When the download ends, work moves back to
 * the main thread, which closes the dialog and then either opens the package installer on the file
 * or shows a failure toast. Progress updates and the final step both go through a Handler on the
 * main looper, so the dialog is touched only from the main thread. The single instance keeps the
 * context last passed to getInstance, and showDownloadDialog uses that context.
 */
package cn.com.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads a new version of the app into its own files, with a progress bar, then opens the
 * package installer on it.
 */
public class UpdateManager
{
	private static UpdateManager m_instance = null;
	Context mcontx;
	Handler mHandler = new Handler(Looper.getMainLooper());

	public static UpdateManager getInstance(Context context)
	{
		if (m_instance == null)
		{
			m_instance = new UpdateManager();
		}
		// Replaced on every call, so the dialog and the installer use the most recent caller's
		// context.
		m_instance.mcontx = context;
		return m_instance;
	}

	public void showDownloadDialog(final String apkUrl)
	{
		final Context context = mcontx;
		final ProgressDialog dia = new ProgressDialog(context);
		dia.setMessage("正在下载新版本...");
		dia.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dia.setCancelable(false);
		dia.setMax(100);
		dia.show();
		// Named after the URL's last path segment, so .../new.apk becomes new.apk in the files
		// directory; a later download with the same name overwrites the earlier file.
		final File apk = new File(context.getFilesDir(), Uri.parse(apkUrl).getLastPathSegment());
		new Thread()
		{
			@Override
			public void run()
			{
				final boolean done = download(apkUrl, apk, dia);
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						finish(context, dia, done ? apk : null);
					}
				});
			}
		}.start();
	}

	/** Closes the progress dialog and opens the installer on apk, or tells that the download failed. */
	private void finish(Context context, ProgressDialog dia, File apk)
	{
		dia.dismiss();
		if (apk == null)
		{
			Toast.makeText(context, "下载失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Made readable by every user so that the installer, which runs outside this app, can open
		// the file.
		apk.setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private boolean download(String apkUrl, File apk, final ProgressDialog dia)
	{
		try
		{
			HttpURLConnection conn = NetTool.open(apkUrl);
			long length = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buf = new byte[4096];
			long count = 0;
			for (int n; (n = in.read(buf)) > 0;)
			{
				out.write(buf, 0, n);
				count += n;
				// When the length is unknown (reported as -1), the bar stays at 0. Example: 250 of
				// 1000 bytes gives 250*100/1000 = 25.
				if (length > 0)
				{
					final int progress = (int) (count * 100 / length);
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							dia.setProgress(progress);
						}
					});
				}
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e)
		{
			return false;
		}
	}
}
