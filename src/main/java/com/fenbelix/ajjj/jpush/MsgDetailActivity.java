package com.fenbelix.ajjj.jpush;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.TaskInfo;

public class MsgDetailActivity extends SwipeBackActivity {

    private WebView webView;
    private ImageView backImage;
    MessageStore dataManager;
    private TextView contentView;
    /**
     * Filled in onCreate before showMessageContent runs, which reads it, so that call order must
     * be kept.
     */
    TaskInfo message = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail);
        ExitApp.getInstance().addActivity(this);
        
        backImage = (ImageView) findViewById(R.id.msgDetailBakImg);
        backImage.setOnClickListener(new MsgDetailBackListener(this));
        dataManager = new MessageStore(this);
        
        contentView = (TextView) findViewById(R.id.msgDetailContentTextView);
        
        webView = (WebView) findViewById(R.id.msgDetailWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        webSettings.setJavaScriptEnabled(true);//支持javascript          
        Intent intent = getIntent();
        String idStr = intent.getStringExtra("msgId");
        // The id must have been put as a String; MsgsItemClickListener passes the message's type
        // value through String.valueOf.
        message = dataManager.getMessage(idStr);

        showMessageContent();
        
    }
    
    private void showMessageContent() {
        
        contentView.setText(message.getAuthor());//内容
        webView.loadUrl("file://" + message.getUrl());
        webView.setDownloadListener(new DownloadListener2());
        webView.setWebViewClient(new MsgDetailWebViewClient(this));
    }

    private class DownloadListener2 implements DownloadListener {
                    
        /**
         * Downloads are handed to whichever app handles ACTION_VIEW for that URL, not fetched
         * here; with no such app nothing happens.
         */
        public void onDownloadStart(String url, String userAgent, String contentDisposition, 
                String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
