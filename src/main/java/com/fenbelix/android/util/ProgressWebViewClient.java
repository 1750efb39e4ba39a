/*
 * Keeps followed links inside the given WebView and swaps a failed page for the bundled error.html
 * asset. It hides the progress bar when any page finishes.
 */
package com.fenbelix.android.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 页面内打开链接，加载完成后隐藏进度条，出错时显示内置的错误页。
 */
public class ProgressWebViewClient extends WebViewClient {

	private final ProgressBar progressBar;

	public ProgressWebViewClient(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		view.loadUrl("file:///android_asset/error.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this client handled the URL, and the loadUrl above
		// loads it in the same view.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 取消加载提示
		progressBar.setVisibility(View.GONE);
	}
}
