/*
 * Back-button handler for the paged message list: it finishes that activity, then starts the main
 * activity.
 */
package com.fenbelix.ajjj.igexin;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.MainActivity;

class BackToMainListener implements View.OnClickListener {

    final MsgListActivity activity;

    BackToMainListener(final MsgListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {

        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        // If the main activity is already in the task, it is moved to the front instead of created
        // again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
    
}
