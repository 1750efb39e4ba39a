/*
 * Shows a help page bundled in the app's assets in a WebView and passes any download the page
 * starts to an outside app through ACTION_VIEW. onCreate sets up the back button and web settings,
 * then loadHelpPage loads the page and attaches the download and page listeners.
 */
package com.fenbelix.ajjj.accident;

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

/**
 * Help screen showing a bundled HTML asset with JavaScript enabled. loadProgress and
 * loadTask are fields so HelpHandler and HelpWebViewClient can reach them.
 */
public class AccidentHelpActivity extends SwipeBackActivity {
	
	private ImageView headerBackImg;
	
	ProgressBar loadProgress;
	
	private WebView helpWebView;
	
	Runnable loadTask = new HelpLoadRunnable(this);

	
    private Handler messageHandler = new HelpHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accident_help);
		ExitApp.getInstance().addActivity(this);
		

		headerBackImg = (ImageView)findViewById(R.id.accidentHelpHeaderBakImg);
		headerBackImg.setOnClickListener(new HelpBackClickListener(this));
		
		loadProgress = (ProgressBar)findViewById(R.id.load_accident_help_progressbar);
		
		helpWebView = (WebView)findViewById(R.id.accidentHelpWebView);
		WebSettings webSettings = helpWebView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		// LOAD_DEFAULT lets the WebView use its normal cache rules.
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		loadHelpPage();
	}
	
	/**
	 * 加载帮助页
	 */
	final void loadHelpPage(){
		helpWebView.loadUrl("file:///android_asset/accidentHelp.html");  
		helpWebView.setDownloadListener(new DownloadHandler());
		helpWebView.setWebViewClient(new HelpWebViewClient(this));
	}
	
	private class DownloadHandler implements DownloadListener {
 
	     @Override
	     public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	         // The download URL is handed to whichever app handles it; the WebView itself
	         // downloads nothing.
	         Uri uri = Uri.parse(url);
	         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	         startActivity(intent);
	     }
	}
}
