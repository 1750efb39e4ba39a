/*
 * A ListView with a header at position 0 and a clickable footer after all data rows. Both stay
 * hidden and inactive until the enable setters turn them on. A pull down from the top, measured
 * between DOWN and UP, calls onRefresh, and a footer tap calls onLoadMore. Each call sets a busy
 * flag that blocks repeats until stopRefresh or stopLoadMore clears it. Positions given to item
 * click listeners count the header.
 */
package com.fenbelix.android.xflistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;

/**
 * 下拉刷新、上拉加载更多的列表：表头（第 0 行）在列表顶部下拉时刷新，表尾点击时加载下一页。
 * 两者都要先用 setPullRefreshEnable、setPullLoadEnable 打开；加载结束后调用 stopRefresh、stopLoadMore。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footer;
	private boolean pullRefreshEnabled;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	/**
	 * -1 marks that no DOWN has been recorded.
	 */
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		header.addView(headerHint);
		header.addView(headerTime);
		header.setPadding(0, pad, 0, pad);
		header.setVisibility(GONE);
		// Added in the constructor, so it comes before any adapter, and it is not selectable.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, pad, 0, pad);
		footer.setText("查看更多");
		footer.setVisibility(GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 表尾最后加入，保证它在所有数据行之后
		if (!footerAdded) {
			// The flag stops repeated setAdapter calls from adding the footer twice.
			addFooterView(footer, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	public void setRefreshTime(int resId) {
		headerTime.setText(resId);
	}

	private void startLoadMore() {
		// If refresh loading is off, a load is already running, or no listener is set, the tap
		// does nothing.
		if (pullLoadEnabled && !loading && listener != null) {
			loading = true;
			footer.setText(R.string.xlistview_footer_hint_refreshing);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 在列表顶部下拉超过表头高度的两倍时刷新
			boolean pulled = downY >= 0 && ev.getY() - downY > 2 * header.getHeight() && getFirstVisiblePosition() == 0;
			// Worked: with a 96 px header the finger must travel more than 192 px. The reset stops
			// an UP without a DOWN from counting.
			downY = -1;
			if (pulled && pullRefreshEnabled && !refreshing && listener != null) {
				refreshing = true;
				headerHint.setText("正在刷新…");
				listener.onRefresh();
			}
			break;
		}
		// Always handed on, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}
}
