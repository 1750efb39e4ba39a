/*
 * Form for adding a driver. The save listener requires an identity number that
 * AppUtils.isValidIdCard accepts and that is not already stored. It then stores a Profile and
 * finishes with result code 20. Profile fields hold the form values: email holds the identity
 * number, address the name, phone the date text and age the check flag.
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

public class DriverAddActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private Button saveButton;
    private EditText nameEdit;
    private EditText identityEdit;
    EditText validateTimeEdit;
    private ToggleButton validateToggle;
    private DriverDao driverRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_driver_add);

        ExitApp.getInstance().addActivity(this);

        driverRepository = new DriverDao(this);

        headerBackImage = (ImageView)findViewById(R.id.setupDriverHeaderAddBakImg);
        headerBackImage.setOnClickListener(new DriverAddBackListener(this));
        nameEdit = (EditText)findViewById(R.id.editTextSetupDriverAddName);
        identityEdit = (EditText)findViewById(R.id.editTextSetupDriverAddIdentity);
        validateTimeEdit = (EditText)findViewById(R.id.nextValidateTimeSetupDriverAddEditText);
        // TYPE_NULL keeps the soft keyboard from editing the date field; its focus changes go to
        // DriverAddDateFocusListener.
        validateTimeEdit.setInputType(InputType.TYPE_NULL);
        validateTimeEdit.setOnFocusChangeListener(new DriverAddDateFocusListener(this));
        validateToggle = (ToggleButton)findViewById(R.id.validateDriverAddSetupToggleButton);
        saveButton = (Button)findViewById(R.id.driverSetupAddSaveBtn);
        saveButton.setOnClickListener(new DriverAddSaveListener());
    }

    class DriverAddSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String identityNoValue = identityEdit.getText().toString().trim();
            // Only the identity number is validated; the name and date are saved as entered,
            // whether empty or not.
            if(!AppUtils.isValidIdCard(identityNoValue)){
                Toast toast = Toast.makeText(view.getContext(), "请输入18位身份证号！", Toast.LENGTH_SHORT);
                toast.show();
            }
            else {
                String nameValue = nameEdit.getText().toString().trim();
                String validateTimeValue = validateTimeEdit.getText().toString().trim();
                // "1" when checked and "0" otherwise; it is parsed into the int stored in age.
                String validateFlag = validateToggle.isChecked() ? "1" : "0";

                // Duplicate check by identity number: a match shows a toast and keeps the form
                // open without writing anything.
                Profile existDriver = driverRepository.getDriverByIdentity(identityNoValue);
                if(existDriver == null) {
                    Profile driverInfo = new Profile();
                    driverInfo.setEmail(identityNoValue);
                    // The name goes into address, which is where DriverEditActivity.fillForm reads
                    // it back from.
                    driverInfo.setAddress(nameValue);
                    driverInfo.setPhone(validateTimeValue);
                    driverInfo.setAge(Integer.parseInt(validateFlag));

                    // Only reached when no stored driver has this identity number.
                    driverRepository.insertDriver(driverInfo);

                    Intent intent = new Intent();
                    // Result code 20 marks a successful save for the calling screen; no extras are
                    // added.
                    setResult(20, intent);

                    finish();
                }
                else {
                    Toast toast = Toast.makeText(view.getContext(), "该驾驶证已经存在！", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }
}
