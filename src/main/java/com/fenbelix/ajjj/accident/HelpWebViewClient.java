/*
 * Passes the accident help activity's loadProgress view to the ProgressWebViewClient constructor,
 * and adds no behavior of its own.
 */
package com.fenbelix.ajjj.accident;

import com.fenbelix.android.util.ProgressWebViewClient;

class HelpWebViewClient extends ProgressWebViewClient {

    HelpWebViewClient(AccidentHelpActivity activity) {
        super(activity.loadProgress);
    }
}
