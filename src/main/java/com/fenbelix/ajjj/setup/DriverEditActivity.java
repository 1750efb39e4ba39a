/*
 * Form for editing one stored driver. onCreate loads the Profile named by the "driverId" extra and
 * copies it into the form. The save listener checks the identity number like the add form, except
 * that a match with the driver being edited is allowed. It then updates the record keyed by
 * getNickname() and finishes with result code 20 and that key as "driverId".
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.Profile;

public class DriverEditActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private Button saveButton;
    private EditText nameEdit;
    private EditText identityEdit;
    EditText validateTimeEdit;
    private ToggleButton validateToggle;
    private DriverDao driverRepository;
    /**
     * Loaded in onCreate; fillForm and the save listener both dereference it, so the "driverId"
     * extra has to name a stored driver.
     */
    private Profile driverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_driver_edit);

        ExitApp.getInstance().addActivity(this);

        driverRepository = new DriverDao(this);

        Intent intent = getIntent();
        String driverId = intent.getStringExtra("driverId");
        driverInfo= driverRepository.getDriverById(driverId);

        headerBackImage = (ImageView)findViewById(R.id.setupDriverHeaderEditBakImg);
        headerBackImage.setOnClickListener(new DriverEditCancelListener(this));
        nameEdit = (EditText)findViewById(R.id.editTextSetupDriverName);
        identityEdit = (EditText)findViewById(R.id.editTextSetupDriverIdentity);
        validateTimeEdit = (EditText)findViewById(R.id.nextValidateTimeSetupEditText);
        validateTimeEdit.setInputType(InputType.TYPE_NULL);
        validateTimeEdit.setOnFocusChangeListener(new DriverEditDateFocusListener(this));
        validateToggle = (ToggleButton)findViewById(R.id.validateDriverSetupToggleButton);

        saveButton = (Button)findViewById(R.id.driverSetupEditSaveBtn);
        saveButton.setOnClickListener(new DriverEditSaveListener());

        // Runs after every view is found, since it writes into them.
        fillForm(driverInfo);
    }

    private void fillForm(Profile info){
        // Reverses the add form's mapping: address holds the name, email the identity number and
        // phone the date text.
        nameEdit.setText(info.getAddress());
        identityEdit.setText(info.getEmail());
        validateTimeEdit.setText(info.getPhone());

        // Only age 1 shows as checked.
        validateToggle.setChecked(info.getAge() == 1);
    }

    class DriverEditSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String identityNoValue = identityEdit.getText().toString().trim();
            // Same checks as the add form: a valid number that no other stored driver has.
            Profile existDriver = driverRepository.getDriverByIdentity(identityNoValue);
            if(!AppUtils.isValidIdCard(identityNoValue)){
                Toast toast = Toast.makeText(view.getContext(), "请输入18位身份证号！", 1000);
                toast.show();
            } else if(existDriver != null && !existDriver.getNickname().equals(driverInfo.getNickname())) {
                Toast.makeText(view.getContext(), "该驾驶证已经存在！", Toast.LENGTH_SHORT).show();
            } else {
                String nameValue = nameEdit.getText().toString().trim();
                String validateTimeValue = validateTimeEdit.getText().toString().trim();
                String validateFlag = validateToggle.isChecked() ? "1" : "0";

                // Arguments: the record key from getNickname(), then the identity number, name,
                // date text and the "1"/"0" flag.
                driverRepository.updateDriver(driverInfo.getNickname(), identityNoValue, nameValue, validateTimeValue, validateFlag);

                Intent intent = new Intent();
                intent.putExtra("driverId", driverInfo.getNickname());
                setResult(20, intent);

                finish();
            }
        }
    }
}
