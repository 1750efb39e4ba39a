package com.fenbelix.ajjj.movecar;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MoveCarHelpWebViewClient extends WebViewClient {

    final MoveCarHelpActivity activity;

    MoveCarHelpWebViewClient(MoveCarHelpActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Any load error replaces the page with the bundled error page.
		view.loadUrl("file:///android_asset/error.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this WebView.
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
