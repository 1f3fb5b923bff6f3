/*
 * Binds a list of AppInfo items to two-line platform rows, with the name on the first line and the
 * size field on the second, and reuses recycled rows instead of inflating new ones.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.Entiy.AppInfo;

import java.util.ArrayList;

/**
 * Rows of the clone lists: each item's name and, below it, its time.
 */
public class SearchDataAdapter extends BaseAdapter
{
	private Context mcontx;
	private ArrayList<AppInfo> mData = new ArrayList<AppInfo>();

	public SearchDataAdapter(Context context)
	{
		mcontx = context;
	}

	public void setData(ArrayList<AppInfo> data)
	{
		// Keeps the caller's list itself rather than a copy; the list view picks up changes once
		// the adapter is notified.
		mData = data;
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mcontx).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		AppInfo info = mData.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getAppname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getappsize());
		return convertView;
	}
}
