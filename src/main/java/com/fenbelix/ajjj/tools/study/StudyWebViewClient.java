package com.fenbelix.ajjj.tools.study;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class StudyWebViewClient extends WebViewClient {

    final StudyActivity2 activity;

    StudyWebViewClient(StudyActivity2 activity) {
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
