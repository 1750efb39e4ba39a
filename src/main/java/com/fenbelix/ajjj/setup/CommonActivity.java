/*
 * Settings screen for push messages. The two toggles are stored as the strings "true" and "false"
 * under "acceptMsgSend" and "donotAcceptMsgNight" in the app's shared preferences. loadSettings
 * copies them into the toggles when the screen opens. The save listener writes them back, starts
 * or stops push work to match, and closes the screen.
 */
package com.fenbelix.ajjj.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.baidu.android.pushservice.PushManager;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class CommonActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private Button saveButton;
    ToggleButton acceptMsgToggle;
    ToggleButton donotAcceptMsgNightToggle;
    private DriverDao driverRepository;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_common);

        ExitApp.getInstance().addActivity(this);

        driverRepository = new DriverDao(this);
        // Opened before loadSettings, which reads it, and before any save click can write to it.
        preferences = getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);

        headerBackImage = (ImageView) findViewById(R.id.setupCommonHeaderEditBakImg);
        headerBackImage.setOnClickListener(new CommonBackListener(this));

        progressBar = (ProgressBar)findViewById(R.id.setup_common_progressbar);

        acceptMsgToggle = (ToggleButton) findViewById(R.id.commonAcceptMsgToggleButton);
        donotAcceptMsgNightToggle = (ToggleButton) findViewById(R.id.donotAcceptMsgNightToggleButton);

        acceptMsgToggle.setOnClickListener(new CommonSwitchListener(this));

        saveButton = (Button) findViewById(R.id.commonSetupEditSaveBtn);
        saveButton.setOnClickListener(new CommonSaveListener());

        // Runs last so the toggles it sets have already been found.
        loadSettings();
    }

    SharedPreferences preferences;

    private void loadSettings(){
        // A missing key counts as on, and only the exact string "true" turns the toggle on, so a
        // stored "TRUE" would read as off.
        boolean acceptMsgFlag = preferences.getString("acceptMsgSend", "true").equals("true");
        acceptMsgToggle.setChecked(acceptMsgFlag);
        // The night toggle only applies while messages are on, as CommonSwitchListener keeps it.
        donotAcceptMsgNightToggle.setEnabled(acceptMsgFlag);

        // This test is the reverse of the one above: a missing key, or any stored value other than
        // "false", leaves the night toggle checked.
        boolean donotAcceptMsgNightFlag = !preferences.getString("donotAcceptMsgNight", "true").equals("false");
        donotAcceptMsgNightToggle.setChecked(donotAcceptMsgNightFlag);
    }

    class CommonSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String acceptMsg = acceptMsgToggle.isChecked() ? "true" : "false";
            // Written with commit() before the PushManager call, so the stored setting already matches the
            // toggle when that call runs.
            preferences.edit().putString("acceptMsgSend", acceptMsg).commit();
            // Toggle off calls PushManager.stopWork; toggle on calls PushManager.startWork
            // with 0 and AppUtils.pushApiKey.
            if(acceptMsg.equals("false")) {
                PushManager.stopWork(getApplicationContext());
            }
            else {
                PushManager.startWork(getApplicationContext(), 0, AppUtils.pushApiKey);
            }

            // The night setting is saved whether or not messages are switched on.
            String donotAcceptMsgNightValue = donotAcceptMsgNightToggle.isChecked() ? "true" : "false";
            preferences.edit().putString("donotAcceptMsgNight", donotAcceptMsgNightValue).commit();
            boolean donotAcceptMsgNightFlag = donotAcceptMsgNightValue.equals("true");

            // Closes only after both settings have been written.
            finish();
        }
    }
}
