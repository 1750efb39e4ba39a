/*
 * WebView client for the news pages: a load error shows the bundled error.html asset, and each
 * link a page follows is loaded in the same view while AppUtils.shareUrl is updated to that link
 * cut at its first '&'.
 */
package com.fenbelix.ajjj.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbelix.android.util.AppUtils;

class NewsPageWebViewClient extends WebViewClient {

    final NewsPageFragment fragment;

    NewsPageWebViewClient(NewsPageFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		view.loadUrl("file:///android_asset/error.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// 更新当前分享网址
		AppUtils.shareUrl = url.substring(0, (url.indexOf("&") == -1) ? url.length() : url.indexOf("&"));
		// Returning true tells the WebView the load was handled here rather than by another app.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}
	
}
