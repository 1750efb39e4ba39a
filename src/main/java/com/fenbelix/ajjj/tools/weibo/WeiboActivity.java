/*
 * Shows one fixed web page in a WebView, under a back image that closes the screen. onCreate
 * registers the activity with ExitApp, enables UTF-8 and JavaScript, and calls loadPage, which
 * loads the URL and attaches a download listener and a web view client. A download is handed to
 * whatever app handles an ACTION_VIEW intent for its URL.
 */
package com.fenbelix.ajjj.tools.weibo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class WeiboActivity extends SwipeBackActivity {

	private ImageView headerBackImg;	//返回键
	private WebView webView;
	ProgressBar progressBar;

	Runnable refreshTask = new RefreshTask(this);
	private Handler progressHandler = new ProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_weibo);
		ExitApp.getInstance().addActivity(this);

		headerBackImg = (ImageView) this.findViewById(R.id.toolsWeiboHeaderBakImg);
		headerBackImg.setOnClickListener(new FinishClickListener(this));

		progressBar = (ProgressBar)findViewById(R.id.load_weibo_progressbar);

		webView = (WebView)findViewById(R.id.weiboWebView);

		final WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);

		loadPage();
	}

	final void loadPage() {
		String newUrl="http://weibo.com/u/0000000000";
		webView.loadUrl(newUrl);
		// Set again on each loadPage call, so a reload through RefreshTask swaps in fresh
		// instances.
		webView.setDownloadListener(new WeiboDownloadListener());
		webView.setWebViewClient(new WeiboWebViewClient(this));
	}

	private class WeiboDownloadListener implements DownloadListener {

		@Override
        public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			// startActivity throws ActivityNotFoundException when no installed app can view the
			// URL.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

}
