/*
 * Keeps links inside the move-car detail WebView, and hides the activity's progress bar when a
 * page finishes loading.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MoveCarDetailWebViewClient extends WebViewClient {

    final MoveCarDetailActivity activity;

    MoveCarDetailWebViewClient(MoveCarDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// The URL is loaded here and true is returned, so WebView does not hand the link to an
		// outside browser.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
        // Runs for every finished page, including pages reached through links, and nothing in this
        // class shows the bar again.
        activity.progressBar.setVisibility(View.GONE);
	}
}
