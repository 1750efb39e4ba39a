/*
 * Paged message list screen backed by MessageStore. Pages of pageSize rows are appended to the
 * messages list that the adapter draws from, and pageIndex counts the pages read so far.
 * Pull-to-refresh and load-more are posted on a Handler two seconds later as RefreshTask and
 * LoadMoreTask, which call reloadMessages or loadNextPage and then finishLoading. onResume always
 * triggers a refresh, so coming back re-reads every page already loaded.
 */
package com.fenbelix.ajjj.igexin;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.xflistview.XListView;

import java.util.ArrayList;

public class MsgListActivity extends SwipeBackActivity implements XListView.IXListViewListener {

    private static int counter = 0;

    XListView listView;
    MsgListAdapter adapter;
    private Handler handler;
    private ImageView backImage;
    
    MessageStore dataManager;
    /**
     * Changed in place rather than replaced, since the adapter and the helper tasks hold this same
     * list object.
     */
    ArrayList messages = new ArrayList();
    
    private int pageSize = 20;
    private int pageIndex = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist);
        ExitApp.getInstance().addActivity(this);

        dataManager = new MessageStore(this);
        checkNetwork();
        
        // Runs before the adapter exists, so the first page, rows 0 to 19, is already in messages
        // when the adapter is attached.
        loadNextPage();
        
        listView = (XListView) findViewById(R.id.xmsgListView);
        listView.setPullLoadEnable(true);
        
        adapter = new MsgListAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        
        handler = new Handler();
        
        backImage = (ImageView) findViewById(R.id.msgListHeaderBakImg);
        backImage.setOnClickListener(new BackToMainListener(this));
        
        listView.setOnItemClickListener(new MsgListItemClickListener(this));

        registerForContextMenu(listView);

    }
    
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
    
    private void checkNetwork() {
        boolean netWorkState = AppUtils.isNetworkConnected(this);
        if (!netWorkState) {
            String msg = "网络异常，请检查网络是否连接！";
            AppUtils.showToast(this, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }
    
    final void loadNextPage() {
        
        // The offset is pageIndex * pageSize: with pageSize 20, the third call reads 20 rows
        // starting at offset 40.
        messages.addAll(dataManager.getMessagePage(pageIndex * pageSize, pageSize));
        pageIndex ++;
    }
    
    final void finishLoading() {

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(R.string.xlistview_footer_hint_refreshing);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new RefreshTask(this), 2000);
    }
    
    final void reloadMessages() {
        
        messages.clear();
        // All loaded pages are re-read as one query from row 0, and pageIndex is left unchanged:
        // after two pages it is 2, so 40 rows are fetched.
        messages.addAll(dataManager.getMessagePage(0, pageIndex * pageSize));
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new LoadMoreTask(this), 2000);
    }
}
