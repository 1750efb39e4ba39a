/*
 * Shows a linked web page in a WebView and lets the user share it. The launching intent's topUrl
 * extra is kept as currentUrl for sharing, while pageUrl, the copy that is loaded, gains
 * "&return=false" on news detail pages. Tapping the share image runs prepareShareInfo on a new
 * thread: it takes a title and text, fetched through ChatApi for a news guid or set to fixed app
 * values, and signals refreshHandler with code 1. showShareDialog registers the Wechat and
 * WechatMoments platforms with ShareSDK and opens the share panel for currentUrl.
 */
package com.fenbelix.ajjj.topslider;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

import java.util.HashMap;

public class TopShowActivity extends SwipeBackActivity {

    private ImageView headerBackImg;    //返回键
    private WebView webView;
    private ImageView shareImg;
    ProgressBar progressBar;

    private String pageUrl = "";
    private String currentUrl = "";

    Runnable refreshTask = new RefreshTask(this);
    /**
     * Bound to the UI thread's looper at construction. prepareShareInfo signals it from a
     * background thread.
     */
    private Handler refreshHandler = new ShareInfoHandler(this);

    /**
     * Written by prepareShareInfo on a background thread before it signals refreshHandler.
     */
    String shareTitle = "", shareText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_view);

        ExitApp.getInstance().addActivity(this);

        headerBackImg = (ImageView) this.findViewById(R.id.topHeaderViewBakImg);
        headerBackImg.setOnClickListener(new FinishClickListener(this));

        shareImg = (ImageView) findViewById(R.id.topSliderShareImg);
        shareImg.setOnClickListener(new ShareClickListener(this));

        progressBar = (ProgressBar) findViewById(R.id.load_topview_progressbar);
        webView = (WebView) findViewById(R.id.topViewWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);

        Intent intent = this.getIntent();
        // getStringExtra returns null when topUrl is absent, and the indexOf below then throws, so
        // every caller must supply the extra.
        pageUrl = intent.getStringExtra("topUrl");
        currentUrl = pageUrl;

        // Only the loaded copy gets the flag here. For example, "…newsDetail.aspx?guid=7" loads as
        // "…newsDetail.aspx?guid=7&return=false", while currentUrl stays unchanged.
        if (pageUrl.indexOf("newsDetail.aspx?guid=") != -1) {
            pageUrl += "&return=false";
        }

        loadPage();
    }

    /**
     * 准备分享所需的参数
     */
    final void prepareShareInfo() {
        // Runs on the thread that ShareClickListener starts, which keeps the ChatApi call off the
        // UI thread.
        if (currentUrl != "") {
            if (currentUrl.indexOf("newsDetail.aspx?guid=") != -1) {
                // The guid runs from "guid=" to the next "&", if any.
                int index = "newsDetail.aspx?guid=".length();
                int start = currentUrl.indexOf("newsDetail.aspx?guid=") + index;
                // Example: "…guid=7&x=1" gives "7&x=1" after start, and split keeps "7". With no
                // "&" the whole tail is the guid.
                String guid = currentUrl.substring(start).split("&")[0];
                String data[] = ChatApi.getNewsIntro(guid);
                // Index 0 of the returned array is not read: 1 fills the title and 2 the text.
                shareTitle = data[1];
                shareText = data[2];
                // Appended once, however often the page is shared.
                if (!currentUrl.endsWith("&return=false")) {
                    currentUrl += "&return=false";
                }
            } else {
                shareTitle = AppUtils.appName;
                shareText = "来自示例应用的分享";
            }
            // Sent after both fields are set, so the handler sees the new values.
            refreshHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 微信分享
     *
     * @param title
     * @param text
     */
    final void showShareDialog(String title, String text) {
        if (!currentUrl.equals("")) {
            //微信
            ShareSDK.initSDK(this, AppUtils.shareAppKey);

            // The two platform maps carry the same app credentials and differ only in their Id and
            // SortId entries.
            HashMap<String, Object> wxHash = new HashMap<String, Object>();
            wxHash.put("Id", "4");
            wxHash.put("SortId", "4");
            wxHash.put("AppId", AppUtils.wxAppId);
            wxHash.put("AppSecret", AppUtils.wxAppSecret);
            wxHash.put("BypassApproval", "false");
            wxHash.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wxHash);

            //微信朋友圈
            HashMap<String, Object> mmHash = new HashMap<String, Object>();
            mmHash.put("Id", "5");
            mmHash.put("SortId", "5");
            mmHash.put("AppId", AppUtils.wxAppId);
            mmHash.put("AppSecret", AppUtils.wxAppSecret);
            mmHash.put("BypassApproval", "false");
            mmHash.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, mmHash);

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setText(text);
            oks.setTitle(title);
            // Shares currentUrl, which on news pages carries "&return=false" once prepareShareInfo
            // has run.
            oks.setUrl(currentUrl);
            // 设置网络图片
            oks.setImageUrl(AppUtils.baseUrl + "mobile/images/owWpLZo_638x960.jpg");
            // 启动分享GUI
            oks.show(this);
        }
    }

    private void loadPage() {
        // Loads pageUrl, not currentUrl, so news pages open with the flag added in onCreate.
        String newUrl = pageUrl;
        webView.loadUrl(newUrl);
        webView.setDownloadListener(new TopDownloadListener());
        webView.setWebViewClient(new TopWebViewClient(this));
    }

    private class TopDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // startActivity throws ActivityNotFoundException if no installed app can view the URL.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

}
