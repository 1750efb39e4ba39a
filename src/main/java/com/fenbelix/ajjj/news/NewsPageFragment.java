/*
 * Shows one news category in a WebView. NewsTabsPagerAdapter builds it with newInstance and a
 * secNumber argument from 1 to 4, which picks one of four news URLs in AppUtils; the saved
 * userName, the API key and the platform are appended as query arguments. Creating the view also
 * stores that URL, cut at its first '&', in the static AppUtils.shareUrl that the tabs activity
 * reads when sharing.
 */
package com.fenbelix.ajjj.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

/**
 * 分类新闻页面主控制
 */
public final class NewsPageFragment extends Fragment {
	
	SharedPreferences prefs;
	
	// 用户名
	String userName = "";
	
	/**
	 * Replaced by newInstance and restored from saved state under "TestFragment:Content".
	 */
	private String content = "???";

	/**
	 * 新闻页面
	 */
	public static NewsPageFragment newInstance(String title) {
		NewsPageFragment fragment = new NewsPageFragment();
	
		// Repeats the title 20 times with single spaces: for "A" the builder ends as "A A ... A "
		// and deleteCharAt drops the last space, leaving 20 copies.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			builder.append(title).append(" ");
		}
		builder.deleteCharAt(builder.length() - 1);
		
		fragment.content = builder.toString();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 读取用户登录状态
		prefs = this.getActivity().getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
		// Empty when no user name has been stored, and the URL then carries "&userName=" with
		// nothing after it.
		userName = prefs.getString("userName", "");

		if ((savedInstanceState != null) && savedInstanceState.containsKey("TestFragment:Content")) {
			content = savedInstanceState.getString("TestFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_tabs_details, container, false);
		
		// Arguments must be set before the view is created, as NewsTabsPagerAdapter.getItem does;
		// a missing secNumber reads as 0.
		int secNumber = getArguments().getInt("secNumber");
		// A secNumber outside 1 to 4 keeps "about:blank", so the loaded URL becomes
		// "about:blank&userName=...".
		String newsUrl = "about:blank";
		String apiInfo = "&userName=" + userName + "&clientKey=" + AppUtils.apiKey + "&osName=" + AppUtils.platform;
		if (secNumber == 1) {
			newsUrl = AppUtils.newsUrlType1;
		} else if (secNumber == 2) {
			newsUrl = AppUtils.newsUrlType2;
		} else if (secNumber == 3) {
			newsUrl = AppUtils.newsUrlType3;
		} else if (secNumber == 4) {
			newsUrl = AppUtils.newsUrlType4;
		}
		
		newsUrl += apiInfo;
		WebView mainWebView = (WebView) view.findViewById(R.id.ajjjNewsWebView);
		mainWebView.setWebViewClient(new NewsPageWebViewClient(this));
		WebSettings settings = mainWebView.getSettings();
        settings.setJavaScriptEnabled(true);
		// Next, shareUrl takes the URL up to its first '&', dropping the user and key arguments:
		// "base?typeId=1&userName=u&clientKey=k" gives "base?typeId=1", and a URL without '&' is
		// kept whole.
		mainWebView.loadUrl(newsUrl);
		// 更新新闻网址
		AppUtils.shareUrl = newsUrl.substring(0, (newsUrl.indexOf("&") == -1) ? newsUrl.length() : newsUrl.indexOf("&"));
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written under the same key that onCreate reads back.
		outState.putString("TestFragment:Content", content);
	}
}
