package com.fenbelix.ajjj.setup;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

/**
 * Sends the typed feedback with this install's client id on a worker thread, then closes the
 * screen.
 */
class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.feedbackInput.getText().toString().trim();
        new Thread(activity.new FeedbackSendTask(AppUtils.getClientId(activity), text)).start();
        AppUtils.showToast(activity, "感谢您的反馈！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
        activity.finish();
    }
}
