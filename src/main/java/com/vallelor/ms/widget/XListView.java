/*
 * ListView with a text header for pull-to-refresh and a clickable text footer for load-more; both
 * are added in the constructor and cannot be selected. Gestures call the listener, and the caller
 * must answer with stopRefresh or stopLoadMore to restore the hint text. stopLoadMore is also what
 * lets the footer accept another click.
 */
package com.vallelor.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表：顶部下拉刷新，底部点击加载更多
 */
public class XListView extends ListView {
	private final TextView header, footer;
	private IXListViewListener listener;
	private boolean refreshEnable, loadEnable, loading;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newHint(context);
		footer = newHint(context);
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loading flag blocks repeat clicks until stopLoadMore clears it.
				if (loadEnable && !loading && listener != null) {
					loading = true;
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
	}

	private static TextView newHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setPadding(0, 24, 0, 24);
		return hint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position is remembered so the release can measure how far the finger
			// travelled.
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && refreshEnable && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > 100) {
			header.setText("正在刷新...");
			listener.onRefresh();
		}
		// The event is always passed on, so normal scrolling and item taps keep working.
		return super.onTouchEvent(ev);
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
		header.setText(enable ? "下拉刷新" : "");
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		footer.setText(enable ? "加载更多" : "没有更多了");
	}

	public void stopRefresh() {
		// Re-applying the current flag resets the header text from the in-progress message.
		setPullRefreshEnable(refreshEnable);
	}

	public void stopLoadMore() {
		loading = false;
		setPullLoadEnable(loadEnable);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
