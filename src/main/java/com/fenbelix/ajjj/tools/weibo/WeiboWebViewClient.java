/*
 * Passes the Weibo activity's progressBar to the ProgressWebViewClient constructor, and adds no
 * behavior of its own.
 */
package com.fenbelix.ajjj.tools.weibo;

import com.fenbelix.android.util.ProgressWebViewClient;

class WeiboWebViewClient extends ProgressWebViewClient {

    WeiboWebViewClient(WeiboActivity activity) {
        super(activity.progressBar);
    }
}
