/*
 * Swipe list of all stored messages. reloadMessages copies every MessageStore message into the
 * messages list that SwipeMsgAdapter holds by reference, so that list is cleared and refilled,
 * never replaced. Row taps go to MsgsItemClickListener, which opens the detail screen, and clicks
 * on a row's right-hand area go to MsgDeleteListener, which deletes and reloads. Each resume
 * checks the acceptMsgSend preference.
 */
package com.fenbelix.ajjj.jpush;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgsActivity extends SwipeBackActivity {
    
    MessageStore dataManager;
    SharedPreferences preferences;
    
    List messages = new ArrayList();
    /**
     * The last full result from the store; messages holds its elements, one per stored message.
     */
    List allMessages;
    SwipeMsgAdapter adapter;
    SwipeListView listView;
    
    private ImageView backImage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_msgs);
        ExitApp.getInstance().addActivity(this);

        dataManager = new MessageStore(this);
        preferences = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);
        
        reloadMessages();
        initSwipeList();
        
        backImage = (ImageView) findViewById(R.id.msgsBackImageView);
        backImage.setOnClickListener(new MsgsBackListener(this));
    }
    
    final void reloadMessages() {
        
        messages.clear();
        allMessages = dataManager.getAllMessages();
        int msgSize = allMessages.size();
        for (int i = 0; i < msgSize; i++) {
            TaskInfo message = (TaskInfo)allMessages.get(i);
            messages.add(message);
        }
    }
    
    private void initSwipeList() {
        
        listView = (SwipeListView) findViewById(R.id.jpush_msgs_swiprlistview);
        // The list view's getRightViewWidth sets how wide the adapter lays out each row's
        // right-hand area.
        adapter = new SwipeMsgAdapter(this, messages, listView.getRightViewWidth());
        adapter.setDeleteListener(new MsgDeleteListener(this));
        listView.setAdapter(adapter);
        
        //设置ListView子项点击事件
        listView.setOnItemClickListener(new MsgsItemClickListener(this));
    }
    
    /**
     * Its public void (View) signature suits a layout onClick binding; it re-reads all messages
     * and redraws the list.
     */
    public void msgsRefreshImageViewClick(View view) {
        
        reloadMessages();
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // A missing preference counts as "true", so the long toast appears only when "false" was
        // stored.
        String acceptMsgSend = preferences.getString("acceptMsgSend", "true");
        if (acceptMsgSend.equals("false")) {
            String msg = "请在‘系统设置->通用’中启用消息推送，否则无法正常接收消息！";
            AppUtils.showToast(this, msg, Toast.LENGTH_LONG, Gravity.BOTTOM);
        }
    }
}
