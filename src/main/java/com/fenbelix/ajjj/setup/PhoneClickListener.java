package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The phone icon on the about screen. It calls the service line.
 */
class PhoneClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    PhoneClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:05550000000")));
    }
}
