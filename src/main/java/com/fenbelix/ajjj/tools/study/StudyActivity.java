/*
 * Shows a study page in a WebView, addressed by the user name stored in preferences plus the app's
 * client key and platform. onCreate wires the back image, reads the name, sets UTF-8 and
 * JavaScript on the WebView, then calls loadPage, which builds the URL and attaches the download
 * listener and web view client. A download leaves the WebView and goes to whatever app handles an
 * ACTION_VIEW intent for its URL.
 */
package com.fenbelix.ajjj.tools.study;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class StudyActivity extends SwipeBackActivity {


	private ImageView headerBackImg;	//返回键
	private WebView webView;
	SharedPreferences prefs;
	String userName="";
	/**
	 * Package-private so ProgressHandler in this package can show or hide it.
	 */
	ProgressBar progressBar;

	Runnable refreshTask = new RefreshTask(this);
	private Handler progressHandler = new ProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_study2);
		ExitApp.getInstance().addActivity(this);

		headerBackImg = (ImageView) this.findViewById(R.id.toolsStudyHeaderBakImg);
		headerBackImg.setOnClickListener(new FinishClickListener(this));

		prefs = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);
		// A missing key gives an empty name, so the query then carries userName= with no value.
		userName = prefs.getString("userName", "");

		progressBar = (ProgressBar)findViewById(R.id.load_study2_progressbar);

		webView = (WebView)findViewById(R.id.studyWebView);

		final WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);

		loadPage();
	}

	final void loadPage() {
		// The user name is URL-encoded. For example, user "amy" gives
		// "?userName=amy&clientKey=<apiKey>&osName=<platform>".
		String parms=String.format("?userName=%s&clientKey=%s&osName=%s", Uri.encode(userName),AppUtils.apiKey,AppUtils.platform);
		webView.loadUrl(AppUtils.studyUrl+parms);
		// Attached again on every loadPage call, so a reload through RefreshTask replaces the
		// earlier listener and client.
		webView.setDownloadListener(new StudyDownloadListener());
		webView.setWebViewClient(new StudyWebViewClient(this));
	}

	private class StudyDownloadListener implements DownloadListener {

		@Override
        public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}
}
