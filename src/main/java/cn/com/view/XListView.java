/*
 * Adds a two-line header, holding a status and the last refresh time, and a tappable footer to a
 * ListView. A downward drag that starts while the first row is visible, and moves further than the
 * header's height, calls onRefresh; a footer tap calls onLoadMore. Each call sets a flag that
 * blocks repeats until the owner calls stopRefresh or stopLoadMore, which also restores the texts.
 */
package cn.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when it is pulled down past its header, and loads more when its
 * footer is tapped.
 */
public class XListView extends ListView
{
	public interface IXListViewListener
	{
		void onRefresh();

		void onLoadMore();
	}

	static final String PULL = "下拉刷新";
	static final String REFRESHING = "正在刷新...";
	static final String MORE = "加载更多";
	static final String LOADING = "正在加载...";

	private IXListViewListener mListener;
	private TextView mHeaderText, mHeaderTime, mFooterText;
	/**
	 * Raw y of the press, or -1 when the press began with the list scrolled away from the top.
	 */
	private float mDownY = -1;
	private boolean mRefreshing, mLoading;

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		mHeaderText = line(context, PULL);
		mHeaderTime = line(context, "");
		header.addView(mHeaderText);
		header.addView(mHeaderTime);
		// Not selectable, so adapter position 0 is the header and the items start at 1.
		addHeaderView(header, null, false);
		mFooterText = line(context, MORE);
		mFooterText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null && !mLoading)
				{
					mLoading = true;
					mFooterText.setText(LOADING);
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mFooterText, null, false);
	}

	private static TextView line(Context context, String text)
	{
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		view.setText(text);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener)
	{
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mDownY = getFirstVisiblePosition() == 0 ? ev.getRawY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (mDownY >= 0 && ev.getRawY() - mDownY > mHeaderText.getHeight() + mHeaderTime.getHeight()
					&& mListener != null && !mRefreshing)
			{
				mRefreshing = true;
				mHeaderText.setText(REFRESHING);
				mListener.onRefresh();
			}
			mDownY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void stopRefresh()
	{
		mRefreshing = false;
		mHeaderText.setText(PULL);
	}

	public void stopLoadMore()
	{
		mLoading = false;
		mFooterText.setText(MORE);
	}

	public void setRefreshTime(String time)
	{
		mHeaderTime.setText(time);
	}
}
