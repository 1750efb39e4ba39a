/*
 * Shows a two-page swipe guide with a dot per page. On the first creation in a process it also
 * shows a splash overlay that hides itself after 2.5 seconds. onCreate builds the pages, dots and
 * ViewPager, and GuidePageChangeListener moves the focused dot as pages change. The splash timer
 * sleeps on a background thread, then messages GuideHandler, which hides the overlay on the main
 * thread. startNow opens MainActivity and finishes the guide.
 */
package com.fenbelix.ajjj.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	private LinearLayout splashLayout;
	private ViewPager viewPager;
	private ArrayList views;
	LayoutInflater inflater;// 布局扩大化
	private ImageView imageView;

	private ViewGroup rootViewGroup;
	private ViewGroup bottomViewGroup;

	ImageView[] imageViews;// 小圆点的数组

	GuideHandler handler;//开屏

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ExitApp.getInstance().addActivity(this); 

		inflater = getLayoutInflater();
		views = new ArrayList();// 页面。

		views.add(inflater.inflate(R.layout.layout_guide_item03, null));
		views.add(inflater.inflate(R.layout.layout_guide_item04, null));

		// One dot per page; GuidePageChangeListener indexes these dots by page position, so this
		// array and views must stay the same length.
		imageViews = new ImageView[views.size()];

		rootViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_guide,
				null);
		viewPager = (ViewPager) rootViewGroup.findViewById(R.id.myviewpager);// 实例化ViewPager
		bottomViewGroup = (ViewGroup) rootViewGroup
				.findViewById(R.id.mybottomviewgroup);// 用于显示小圆点的容器。

		// 小圆点的实例化，以及点到位置
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
		// All dots share this one params object; LinearLayout.LayoutParams sizes are pixels, so
		// each dot is 10 by 10 px with 5 px right and bottom margins.
		params.setMargins(0, 0, 5, 5);// 宽度是10 高度是10，右、下边距为5

		for (int i = 0; i < imageViews.length; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(params);// 设置大小

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.page_indicator_focused);// 默认选中第一个
			} else {
				imageView.setBackgroundResource(R.drawable.page_indicator);// 否则非选中状态。
			}

			imageViews[i] = imageView;// 保存图片的信息。
			bottomViewGroup.addView(imageViews[i]);
		}

		setContentView(rootViewGroup);

		// 内容适配器工作
		viewPager.setAdapter(new GuidePagerAdapter());// 设置viewpager的内容。
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		// Looked up only after setContentView, because the activity's findViewById searches the
		// content view and would find nothing earlier.
		splashLayout = (LinearLayout) findViewById(R.id.splashLayout);

		// 是否初始化过
		if (!AppUtils.isInitialized) {
			AppUtils.isInitialized = true;
			handler = new GuideHandler();
			startSplash();
		} else {
			splashLayout.setVisibility(View.GONE);
		}

	}

	// 进入主界面
	public void startNow(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();// 从此刻开始，不能再次返回

	}

	// 开屏延时后隐藏
	private void startSplash() {
		SplashRunnable splashRunnable = new SplashRunnable(false);
		new Thread(splashRunnable).start();
	}

	@SuppressWarnings("rawtypes")
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// 当前的这个view 是否是当前的object 相对应
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// object 代表每个页面的项目 返回它们的位置 来与此相比， 得到位置。
			return super.getItemPosition(object);
		}

		/**
		 * Pages are pre-inflated in views and never rebuilt; removing one only detaches it, and
		 * instantiateItem can add it back later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			// 将view从当前的position移除。
			((ViewPager) container).removeView((View) views.get(position));// 移除对象。
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// 将view放到container位置上。
			((ViewPager) container).addView((View) views.get(position));// 放到包容器里面。
		
			// The page View itself is returned as the key, which is why isViewFromObject can
			// compare by identity.
			return views.get(position);// 当前操作的对象，返回一个
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state, and restoreState has nothing
			// to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class SplashRunnable implements Runnable {
		private boolean isFirst = false;

		public SplashRunnable(boolean isFirst) {
			this.isFirst = isFirst;
		}

		public void run() {
			try {
				// An interrupt only ends the wait early; the message below is still sent, so the
				// overlay is hidden anyway.
				Thread.sleep(2500);// 开屏
			} catch (InterruptedException e) {
			}

			// 发送一条消息
			Message msg = new Message();
			// handler was created on the main thread in onCreate, so handleMessage runs there, the
			// only thread that may change views.
			handler.sendMessage(msg);
		}

	}

	class GuideHandler extends Handler {

		public GuideHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			splashLayout.setVisibility(View.GONE);
		}

	}

}
