/*
 * Shows a list of clone packages, each a name and a download URL, in an XListView using the
 * romlist layout. The initial load, pull-to-refresh, load-more and the make button each run an
 * AsyncTask whose background step yields the built-in Json_duokai string. Each result then goes to
 * setlistView on the main thread, which clears items and parses the string into AppInfo rows for
 * the adapter. onLoad closes the list's indicators after each pass. onCreate stores the activity
 * in static mcontx and m_instance.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.Entiy.AppInfo;
import cn.com.util.NetTool;
import cn.com.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class activityYjzf extends Activity implements XListView.IXListViewListener
{
	private int mpage = 1;
	private XListView mListView;
	/**
	 * Created once in onCreate and shown and cancelled by every fenshenzhizuo run.
	 */
	private ProgressDialog diaMake;
	private SearchDataAdapter mAdapter;
	/**
	 * The same list is given to the adapter on every parse and cleared first, so earlier rows
	 * never stay behind.
	 */
	private ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	public static Context mcontx = null;
	static activityYjzf m_instance = null;
	String txtSearch;
	public static String ifupdate;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.romlist);
		mcontx = this;
		m_instance = this;
		diaMake = new ProgressDialog(this);
		diaMake.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		diaMake.setMessage("分身制作中，请稍等...");
		mListView = findViewById(R.id.xListView);
		mAdapter = new SearchDataAdapter(mcontx);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);	
		new Appsearch().execute();
	}

	@Override
	public void onRefresh()
	{
		new Refresh().execute();
	}

	@Override
	public void onLoadMore()
	{
		new LoadMore().execute();
	}

	/**
	 * Every branch of setlistViewMore ends here, so the XListView header or footer stops spinning
	 * and shows the current time.
	 */
	private void onLoad()
	{
		mListView.stopRefresh();
		mListView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd号 HH:mm:ss");
		Date da = new Date(System.currentTimeMillis());
		mListView.setRefreshTime(sdf.format(da));
	}

	/**
	 * Runs a NetTool download before returning, so it is called only from doInBackground here, and
	 * the value returned is Json_duokai whatever ismoredata is.
	 */
	String postUrl(boolean ismoredata)
	{     
		NetTool.DownToText("http://app.example/rom/rom.htm");
		return Json_duokai;
	}
    /**
     * Entries are split on ";" and each entry on ","; the four entries here give four rows, e.g.
     * name "分身01" with its APK URL.
     */
    public static String Json_duokai="分身01,http://files.example/duokai/A1.apk;分身02,http://files.example/duokai/A2.apk;分身03,http://files.example/duokai/A3.apk;分身04,http://files.example/duokai/A4.apk";
	
	class Appsearch extends AsyncTask<Object, String, String>
	{
		ProgressDialog dia;
		@Override
		protected void onPreExecute()
		{
			dia = new ProgressDialog(mcontx);
			dia.setMessage("数据加载中...");
			dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dia.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params)
		{
			mpage = 1;
			return postUrl(false);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result)
		{
			dia.cancel();
			setlistView(result);
			super.onPostExecute(result);
		}
	}

	class fenshenzhizuo extends AsyncTask<Object, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			// Rows are cleared when the spinner shows, and the one-second sleep in the background
			// keeps the list empty until the rows return.
			diaMake.show();
			items.clear();
			mAdapter.notifyDataSetChanged();			
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params)
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return postUrl(true);
		}

		@Override
		protected void onPostExecute(String result)
		{
			diaMake.cancel();
			Toast.makeText(mcontx, "制作成功！", 100).show();
			// Redraws from Json_duokai itself, not from result.
			setlistView(Json_duokai);
			super.onPostExecute(result);
		}
	}
	
	class Refresh extends AsyncTask<Object, String, String>
	{
		@Override
		protected String doInBackground(Object... params)
		{
			mpage = 1;
			try
			{
				// Refresh does not call postUrl; it returns Json_duokai after a 500 ms pause.
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return Json_duokai;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result)
		{
			setlistView(result);
			super.onPostExecute(result);
		}
	}

	class LoadMore extends AsyncTask<Object, String, String>
	{
		@Override
		protected String doInBackground(Object... params)
		{
			return postUrl(true);
		}

		@Override
		protected void onPostExecute(String result)
		{
			setlistView(result);
			super.onPostExecute(result);
		}
	}

	void setlistView(String result)
	{
		items.clear();
		setlistViewMore(result);
	}

	void setlistViewMore(String result)
	{
		// "noNet", "nosearch" and "timeout" are marker strings that show a toast instead of rows.
		if (result.equals("noNet"))
		{
			Toast.makeText(this, "无法连接到网络!", 1000).show();
			onLoad();
		} else if (result.equals("nosearch"))
		{
			Toast.makeText(this, "请输入App名称!", 1000).show();
			onLoad();
		}

		else
		{
			if (result.equals("timeout"))
			{
				Toast.makeText(this, "请求超时,网络不给力!再试一次", 1000).show();
				onLoad();
			} else
			{
				String[] arr = result.split(";");				
				for (String js : arr)
				{
					// Empty pieces are skipped. An entry with no comma throws at index 1 before
					// add, so that entry alone is dropped and the loop continues.
					if (js.length() > 0)
					{
						try
						{	
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd号 HH:mm:ss");
							Date da = new Date(System.currentTimeMillis());
							AppInfo info = new AppInfo();
							info.setAppname(js.split(",")[0]);
							info.setappimageurl("");
							info.setappdetail(""); 
							// The size slot is filled with the parse time rather than a size.
							info.setappsize(sdf.format(da));
							info.setappdownurl(js.split(",")[1]);
							items.add(info);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				onLoad();
				mAdapter.setData(items);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	public void btn_zzfs(View view) // 申请分身
	{
		new fenshenzhizuo().execute();	
	}	

}
