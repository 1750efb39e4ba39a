package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * Header back button on the feedback screen. It closes that screen.
 */
class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
