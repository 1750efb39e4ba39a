package com.fenbelix.ajjj.tools.study;

import com.fenbelix.ajjj.swipeback.SwipeBackActivity;

/**
 * Empty screen. All of its behaviour comes from SwipeBackActivity.
 */
public class StudyActivity extends SwipeBackActivity {

}
