package com.fenbelix.ajjj.tools.weibo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboWebViewClient extends WebViewClient {

    final WeiboActivity activity;

    WeiboWebViewClient(WeiboActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		view.loadUrl("file:///android_asset/error.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 取消加载提示
        activity.progressBar.setVisibility(View.GONE);
	}
}
