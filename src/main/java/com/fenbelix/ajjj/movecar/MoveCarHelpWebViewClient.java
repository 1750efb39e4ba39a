/*
 * Help-page web client that hands the activity's progressBar to ProgressWebViewClient; progressBar
 * must already be set when it is built.
 */
package com.fenbelix.ajjj.movecar;

import com.fenbelix.android.util.ProgressWebViewClient;

class MoveCarHelpWebViewClient extends ProgressWebViewClient {

    MoveCarHelpWebViewClient(MoveCarHelpActivity activity) {
        super(activity.progressBar);
    }
}
