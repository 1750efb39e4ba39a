/*
 * Home screen. It shows a splash layout, then starts a worker thread that sleeps 2.5 seconds and
 * posts a message to ResultHandler. ResultHandler runs on the main thread, hides the splash and
 * starts a version check. Each public click method opens one feature screen. The activity
 * registers itself with ExitApp so that an exit triggered anywhere can close it too.
 */
package com.fenbelix.ajjj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenbelix.android.update.UpdateChecker;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.ajjj.accident.AccidentActivity;
import com.fenbelix.ajjj.auto.AutoActivity;
import com.fenbelix.ajjj.driver.DriverActivity;
import com.fenbelix.ajjj.news.NewsTabsStyledActivity;
import com.fenbelix.ajjj.setup.SetUpActivity;
import com.fenbelix.ajjj.tools.ToolsActivity;
import com.fenbelix.app.user.UserActivity;
import com.fenbelix.app.weather.WeatherActivity;

/**
 * 主界面
 */
public class MainActivity extends AjjjBaseActivity {

    private LinearLayout splashLayout;
    private UpdateChecker updateChecker;  // 检查新版本对话框对象

    /**
     * This handler is built with no looper argument on the main thread, so handleMessage runs on
     * the UI thread, where views may be changed. It must exist before the DelayTask thread starts,
     * because run() sends to it.
     */
    ResultHandler resultHandler; // 异步任务处理者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView on the next line; requesting a window feature
        // after content is set makes the framework throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        setContentView(R.layout.activity_main_new);
        checkNetwork();

        ExitApp.getInstance().addActivity(this);    // 退出程序管理类，组件实例都要创建
        splashLayout = (LinearLayout) findViewById(R.id.bt2);   // splash加载界面

        // AppUtils.isInitialized is static, so it lasts only as long as the process. The first
        // MainActivity in a process shows the splash and sets the flag. Later instances, such as a
        // recreated activity, hide the splash at once, but the delayed task and update check still
        // run.
        if (!AppUtils.isInitialized) {
            AppUtils.isInitialized = true;
        } else {
            splashLayout.setVisibility(View.GONE);  // 应用已重置后，就不需要splash
        }

        resultHandler = new ResultHandler();
        scheduleDelayedTask(); // 启动延时线程，延时后隐藏splash并检查新版本

        UpdateChecker.deleteApk();
    }

    private void checkNetwork() {
        // The check only shows a warning; the screen still loads when there is no connection.
        if (!AppUtils.isNetworkConnected(this)) {
            // 弹出提示
            AppUtils.showToast(this, "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the exit item has an action. Every item returns true, so every selection counts as
        // handled.
        switch (id) {
            case R.id.menu_action_exit:
                ExitApp.getInstance().exitApp();
                break;
            default:
                break;
        }
        return true;
    }

    // 首页各入口
    public void weatherClick(View view) {
        startActivity(new Intent(this, WeatherActivity.class));
    }

    public void accidentClick(View view) {
        startActivity(new Intent(this, AccidentActivity.class));
    }

    public void autoClick(View view) {
        startActivity(new Intent(this, AutoActivity.class));
    }

    public void driverClick(View view) {
        startActivity(new Intent(this, DriverActivity.class));
    }

    public void setUpClick(View view) {
        startActivity(new Intent(this, SetUpActivity.class));
    }

    public void toolsClick(View view) {
        startActivity(new Intent(this, ToolsActivity.class));
    }

    public void newsClick(View view) {
        startActivity(new Intent(this, NewsTabsStyledActivity.class));
    }

    public void userClick(View view) {
        startActivity(new Intent(this, UserActivity.class));
    }

    /**
     * 开始延时任务，启动延时线程
     */
    private void scheduleDelayedTask() {
        // forward is false here, so run() sends msg.what = 1. ResultHandler does not look at what,
        // so either value leads to the same result.
        MainActivity.DelayTask delayTask = new MainActivity.DelayTask(false);
        Thread t = new Thread(delayTask);
        t.start();
    }

    /**
     * 延时任务
     */
    class DelayTask implements Runnable {
        private boolean forward = false;

        public DelayTask(boolean forward) {
            this.forward = forward;
        }

        @Override
        public void run() {
            // If the thread is interrupted, the sleep ends early and the message is still sent, so
            // the splash hides sooner.
            try {
                // 睡眠2.5秒
                Thread.sleep(2500);
            } catch (InterruptedException e) {
            }
            // 声明一个消息
            Message msg = new Message();
            msg.what = forward ? 0 : 1;
            // 发送消息给主线程
            resultHandler.sendMessage(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 此方法内部处理延时任务
     */
    class ResultHandler extends Handler {

        public ResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is never checked; every message hides the splash and starts a new check.
            super.handleMessage(msg);
            // 隐藏splash加载界面
            splashLayout.setVisibility(View.GONE);
            // 检查新版
            updateChecker = new UpdateChecker(MainActivity.this, AppUtils.apkUrl, AppUtils.apkXmlUrl);
            updateChecker.checkVersion(false);
        }
    }
}
