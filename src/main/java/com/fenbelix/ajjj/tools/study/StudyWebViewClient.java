package com.fenbelix.ajjj.tools.study;

import com.fenbelix.android.util.ProgressWebViewClient;

class StudyWebViewClient extends ProgressWebViewClient {

    StudyWebViewClient(StudyActivity2 activity) {
        super(activity.progressBar);
    }
}
