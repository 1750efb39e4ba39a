/*
 * Shows the details of one business record in a WebView. onCreate reads the "ywId" extra and loads
 * the matching RecordInfo2 from YwIdStore. loadDetailPage then fills the AppUtils.accidentUrl
 * template with the record's userName and that id before loading it. The refresh action reloads
 * the current page, and startChat opens ChatActivity.
 */
package com.fenbelix.ajjj.accident;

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

public class YeWuActivity extends SwipeBackActivity {
	
	RecordInfo2 yewuDetail;
	
	YwIdStore dbHelper;
	
	ProgressBar loadProgress;
	
	private ImageView backImg;
	
	private WebView detailWebView;

	private String ywId;
	
	Runnable loadTask = new YeWuLoadRunnable(this);
	
	private Handler messageHandler = new YeWuHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_yewu);
		//添加activity集合
		ExitApp.getInstance().addActivity(this);
		
		backImg = (ImageView)findViewById(R.id.yewuDetailBakImg);
		backImg.setOnClickListener(new YeWuBackClickListener(this));
		
		dbHelper = new YwIdStore(this);
		// The caller must put "ywId" in the Intent; loadDetailPage uses both this id and the
		// record found for it.
		ywId = getIntent().getStringExtra("ywId");
		yewuDetail = dbHelper.getYwId(ywId);
		
		loadProgress = (ProgressBar)findViewById(R.id.yewu_detail_progressbar);
		
		detailWebView = (WebView)findViewById(R.id.accidentWebView);
		WebSettings webSettings = detailWebView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);
		loadDetailPage();
	}
	
	/**
	 * 加载业务详情
	 */
	final void loadDetailPage(){
		// In the accidentUrl template, "{0}" becomes the record's userName and "{1}" becomes ywId.
		// replace swaps every occurrence, without encoding. For example, "p?a={0}&b={1}" with
		// userName "R1" and id "42" gives "p?a=R1&b=42".
		String contactUrl = AppUtils.accidentUrl;
		contactUrl = contactUrl.replace("{0}", yewuDetail.getUserName());
		contactUrl = contactUrl.replace("{1}", ywId);
        detailWebView.loadUrl(contactUrl);  
		detailWebView.setWebViewClient(new YeWuWebViewClient(this));
	}

	/**
	 * 刷新显示页面
	 * @param view
	 */
	public void refreshYewuDetail(View view){
		// Reloads the page currently shown, which is the filled-in URL unless the page has
		// navigated elsewhere.
		detailWebView.reload();
	}
	
	/**
	 * 打开聊天界面
	 * @param view
	 */
	public void startChat(View view){
		Intent contactIntent = new Intent(this, ChatActivity.class);
		startActivity(contactIntent);
	}
}
