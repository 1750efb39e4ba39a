/*
 * Keeps link navigation inside the message-detail WebView, and replaces a failed page with a
 * bundled error page.
 */
package com.fenbelix.ajjj.jpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MsgDetailWebViewClient extends WebViewClient {

    final MsgDetailActivity activity;

    MsgDetailWebViewClient(MsgDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Every reported load error swaps in the local asset error.html, so the user sees that
		// page instead of the WebView's default error text.
		view.loadUrl("file:///android_asset/error.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView that this method handled the URL, so the link is not passed
		// to another app.
		return true;
	}
}
