/*
 * Shows one saved request's status page in a WebView. onCreate takes the id from the "ywId" intent
 * extra and looks up its record in YwIdStore. loadDetailUrl then builds the page address from
 * AppUtils.moveCarUrl, and MoveCarDetailWebViewClient handles page events. The refresh handler
 * reloads the page, and startChat opens ChatActivity.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.RecordInfo2;

public class MoveCarDetailActivity extends SwipeBackActivity {
	
    private ImageView backImg; 
    private WebView webView;		
	ProgressBar progressBar;
	YwIdStore dataStore;
	RecordInfo2 record;
	private String ywId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movecar_detail);
		ExitApp.getInstance().addActivity(this);
		
		backImg = (ImageView) findViewById(R.id.moveCarDetailBakImg);
		backImg.setOnClickListener(new MoveCarDetailFinishListener(this));
		
		dataStore = new YwIdStore(this);
		// A missing extra gives null here.
		ywId = getIntent().getStringExtra("ywId");
		// The id must exist in the local store, because loadDetailUrl reads the record's userName.
		record = dataStore.getYwId(ywId);
		
		progressBar = (ProgressBar) findViewById(R.id.movecar_detail_progressbar);
		webView = (WebView) findViewById(R.id.moveCarWebView);
		
		
		// JavaScript is enabled, and UTF-8 is the fallback encoding for pages that declare none.
		WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

		
        loadDetailUrl();
	}
	

	final void loadDetailUrl() {
		// In AppUtils.moveCarUrl, {0} becomes the record's userName and {1} becomes the id.
		String sourceUrl = AppUtils.moveCarUrl.replace("{0}", record.getUserName())
				.replace("{1}", ywId);
		webView.loadUrl(sourceUrl);
		webView.setWebViewClient(new MoveCarDetailWebViewClient(this));
	}
	
	private Handler handler = new MoveCarDetailHandler(this);
	Runnable refreshTask = new MoveCarDetailRunnable(this);

	/**
	 * Reloads the current page, so the URL built in loadDetailUrl is kept.
	 */
	public void refreshMoveCarDetail(View v) {
		webView.reload();
	}
	
	public void startChat(View v) {
		Intent loadIntent = new Intent(this, ChatActivity.class);
		startActivity(loadIntent);
	}

}
