/*
 * About screen: registers with ExitApp, wires the header back image and the phone image to their
 * click listeners, and fills the version line from the installed package's versionName.
 */
package com.fenbelix.ajjj.setup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class AboutUsActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private ImageView phoneImage;
    private TextView versionText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        ExitApp.getInstance().addActivity(this);

        headerBackImage = (ImageView)findViewById(R.id.aboutUsHeaderBakImg);
        headerBackImage.setOnClickListener(new AboutUsCloseListener(this));

        phoneImage = (ImageView)findViewById(R.id.aboutus_item_phone);
        phoneImage.setOnClickListener(new PhoneClickListener(this));
        versionText = (TextView)findViewById(R.id.aboutus_item_version);

        try {
            // Looks up this app's own package with flags 0; if the lookup throws
            // NameNotFoundException, the version text keeps whatever the layout set.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersion = info.versionCode;
            String version = info.versionName;
            // For a versionName of "1.2", the text reads "软件版本：1.2，扫描下载：".
            versionText.setText("软件版本：" + version + "，扫描下载：");
        } catch (PackageManager.NameNotFoundException e2) {

        }
    }
}
