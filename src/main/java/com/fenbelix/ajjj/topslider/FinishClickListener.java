/*
 * Back-image handler that finishes the TopShowActivity it was built with, closing the page it
 * shows.
 */
package com.fenbelix.ajjj.topslider;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final TopShowActivity activity;

    FinishClickListener(TopShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
