package com.fenbelix.ajjj.accident;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeWuWebViewClient extends WebViewClient {
    final YeWuActivity activity;

    YeWuWebViewClient(YeWuActivity paramYeWuActivity) {
	super();
	this.activity = paramYeWuActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView,
	    String paramString) {
	// Loads every link in this same WebView. Returning true stops the system from handing the link
	// to another app.
	paramWebView.loadUrl(paramString);
	return true;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
	super.onPageFinished(paramWebView, paramString);
	// Hides the progress bar whenever a page finishes, including pages reached by links.
	this.activity.loadProgress.setVisibility(View.GONE);
    }
}
