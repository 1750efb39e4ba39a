/*
 * Passes the study activity's progressBar to the ProgressWebViewClient constructor, and adds no
 * behavior of its own.
 */
package com.fenbelix.ajjj.tools.study;

import com.fenbelix.android.util.ProgressWebViewClient;

class StudyWebViewClient extends ProgressWebViewClient {

    StudyWebViewClient(StudyActivity activity) {
        super(activity.progressBar);
    }
}
