/*
 * Keeps link navigation inside YeWuActivity's WebView and hides its loadProgress view once a page
 * finishes loading.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeWuWebViewClient extends WebViewClient {
    final YeWuActivity activity;

    YeWuWebViewClient(YeWuActivity activity) {
	super();
	this.activity = activity;
    }

    /**
     * Loading the URL here and returning true keeps the link in this WebView instead of handing it
     * to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
	    String url) {
	view.loadUrl(url);
	return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
	super.onPageFinished(view, url);
	this.activity.loadProgress.setVisibility(View.GONE);
    }
}
