/*
 * Hosts four news category tabs in a ViewPager with a tab indicator, plus back and share buttons.
 * Sharing runs in two stages: the share button starts checkNewsUrl on a worker thread, which
 * inspects the static AppUtils.shareUrl last set by the news pages, fetches a detail page's title
 * and content through ChatApi and posts codes to shareHandler. That handler then shows a toast or
 * calls showShareDialog, which registers both WeChat platforms with ShareSDK, hands the link to
 * OnekeyShare and clears shareUrl.
 */
package com.fenbelix.ajjj.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.viewpager.TabPageIndicator;

import java.util.HashMap;

/**
 * 主要功能界面新闻页面
 */
public class NewsTabsStyledActivity extends SwipeBackActivity {
	
	private ImageView headerBackImage;
	private ImageView shareImage;
	
	Runnable shareRunnable = new NewsTabsRunnable(this);
	
	// 分享的标题和内容
	String shareTitle = "";
	String shareContent = "";
	
	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main looper
	 * and its toast and dialog run on the UI thread.
	 */
	private Handler shareHandler = new NewsTabsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_tabs);
		
		ExitApp.getInstance().addActivity(this);
		
		headerBackImage = (ImageView) findViewById(R.id.newsHeaderBakImg);
		headerBackImage.setOnClickListener(new NewsTabsBackListener(this));
		
		shareImage = (ImageView) findViewById(R.id.newsShareImg);
		shareImage.setOnClickListener(new NewsTabsShareListener(this));
		
		// 各新闻页面
		NewsTabsPagerAdapter adapter = new NewsTabsPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager)findViewById(R.id.news_pager);
        pager.setAdapter(adapter);
        // 新闻页面底部状态栏
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        
        // Only warns; the pages still load and show error.html on failure through
        // NewsPageWebViewClient.
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
        	Toast.makeText(getApplicationContext(), "网络异常，请检查网络是否连接！", 2000).show();
        }
	}
	
	// 检测分享的新闻网址
  	final synchronized void checkNewsUrl() {
 		// Synchronized on the activity, so share threads started by quick repeated clicks run this
 		// check one at a time.
 		shareHandler.sendEmptyMessage(-1);
  		// An empty shareUrl sends nothing more. A "news.aspx?typeId=" link sends code 2. A
  		// "newsDetail.aspx?guid=" link takes the text after that marker up to the next '&' as the
  		// guid, so "x/newsDetail.aspx?guid=ab12&return=false" gives "ab12". Any other link sends
  		// no further code.
  		if (AppUtils.shareUrl != "") {
  			// 判断分享的链接地址
  			if (AppUtils.shareUrl.indexOf("news.aspx?typeId=") != -1) {
  				// 非详细新闻内容页面不能分享内容
  				shareHandler.sendEmptyMessage(2);
  			} else if (AppUtils.shareUrl.indexOf("newsDetail.aspx?guid=") != -1) {
				// 分享的新闻详细页面
				String page = AppUtils.shareUrl.substring(
						AppUtils.shareUrl.indexOf("newsDetail.aspx?guid=")
						+ "newsDetail.aspx?guid=".length()).split("&")[0];
				// The guid after "newsDetail.aspx?guid=" is looked up; indices 1 and 2 give the
				// title and content.
				String[] newsInfo = ChatApi.getNewsIntro(page);
				// The result needs at least three entries; index 0 is not read.
				shareTitle = newsInfo[1];
				shareContent = newsInfo[2];
				// Appended once, after the lookup, so only the shared link carries it; message 1
				// then opens the dialog.
				if (!AppUtils.shareUrl.endsWith("&return=false")) {
					// The endsWith check keeps repeated shares of the same page from adding the
					// suffix twice.
					AppUtils.shareUrl += "&return=false";
				}
				shareHandler.sendEmptyMessage(1);
			}
  		}
  	}
  	
  	// 分享窗口弹出，整合已选择的分享渠道
  	void showShareDialog(String title, String content) {
  		// Skips the dialog when no page is pending, which is also the case right after a previous
  		// dialog cleared shareUrl.
  		if (AppUtils.shareUrl.equals("")) {
  			return;
  		}
  		ShareSDK.initSDK(this, AppUtils.shareAppKey);   //初始化ShareSDK
  		//增加平台配置，微信分享
		HashMap<String,Object> wchatMap=new HashMap<String,Object>();
		// The same field set is registered for Wechat and WechatMoments, differing only in Id and
		// SortId.
		wchatMap.put("Id", "4");
		wchatMap.put("SortId", "4");
		wchatMap.put("AppId", AppUtils.wxAppId);
		wchatMap.put("AppSecret", AppUtils.wxAppSecret);
		wchatMap.put("BypassApproval", "false");
		wchatMap.put("Enable", "true");
		ShareSDK.setPlatformDevInfo(Wechat.NAME, wchatMap);
		//微信朋友圈
		HashMap<String,Object> mWechatMap=new HashMap<String,Object>();
		mWechatMap.put("Id", "5");
		mWechatMap.put("SortId", "5");
		mWechatMap.put("AppId", AppUtils.wxAppId);
		mWechatMap.put("AppSecret", AppUtils.wxAppSecret);
		mWechatMap.put("BypassApproval", "false");
		mWechatMap.put("Enable", "true");
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, mWechatMap);
		OnekeyShare oks = new OnekeyShare();
  		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// 分享的内容和标题
	    oks.setText(content);
		oks.setTitle(title);
		// 分享的新闻网址
		oks.setUrl(AppUtils.shareUrl);
		// 分享的图片网址
		oks.setImageUrl(AppUtils.baseUrl + "mobile/images/owWpLZo_638x960.jpg");
		
		// Cleared only after setUrl has taken the link, so a further share needs a page to set
		// shareUrl again, and a second call returns at the top.
		AppUtils.shareUrl = "";
		// 启动分享GUI
		oks.show(this);
  	}
  	
  	/*** 新闻分类页面适配器 ***/
  	class NewsTabsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Read from string resources when the adapter is constructed; as an inner class it uses
		 * the activity's getResources, so it must be created once the activity is set up, as
		 * onCreate does.
		 */
		private String[] titles = {
			getResources().getString(R.string.news_ajjj),
			getResources().getString(R.string.news_notice),
			getResources().getString(R.string.news_guide),
			getResources().getString(R.string.news_laws)
			};

		public NewsTabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = NewsPageFragment.newInstance(titles[position % titles.length]);
			Bundle bundle = new Bundle();
			// secNumber is 1-based: positions 0 to 3 become 1 to 4, the values NewsPageFragment
			// maps to the four news URLs.
			bundle.putInt("secNumber", position + 1);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position % titles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}
}
