/*
 * Keeps links inside the top-slider WebView, and hides the activity's progress bar once a page
 * finishes.
 */
package com.fenbelix.ajjj.topslider;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TopWebViewClient extends WebViewClient {

    final TopShowActivity activity;

    TopWebViewClient(TopShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// The URL is loaded here and true is returned, so WebView does not open an outside browser
		// for the link.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 取消加载提示
        activity.progressBar.setVisibility(View.GONE);
	}
}
