/*
 * Shows the help page bundled in the app's assets in a WebView with JavaScript on. loadHelpPage
 * loads the asset and sends any download the page starts to an app that can view its URL.
 * MoveCarHelpWebViewClient handles page events, and the back image finishes the screen through
 * MoveCarHelpFinishListener.
 */
package com.fenbelix.ajjj.movecar;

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

public class MoveCarHelpActivity extends SwipeBackActivity {

    private ImageView backImg; 
    private WebView webView;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movecar_help);
		ExitApp.getInstance().addActivity(this);
		
		backImg = (ImageView) findViewById(R.id.moveCarHelpHeaderBakImg);
		backImg.setOnClickListener(new MoveCarHelpFinishListener(this));
		
		progressBar = (ProgressBar) findViewById(R.id.load_movecar_help_progressbar);
		webView = (WebView) findViewById(R.id.moveCarHelpWebView);
		
		WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        
		loadHelpPage();
	}
	
	final void loadHelpPage() {
		String sourceUrl = "file:///android_asset/moveCarHelp.html";
		webView.loadUrl(sourceUrl);
		webView.setDownloadListener(new DownloadStarter());
		webView.setWebViewClient(new MoveCarHelpWebViewClient(this));
	}
	
	// Hands downloads from the help page to an external viewer
	private class DownloadStarter implements DownloadListener {

		@Override
		public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimetype,long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
	
	private Handler handler = new MoveCarHelpHandler(this);
	Runnable loadTask = new MoveCarHelpRunnable(this);
	
}
