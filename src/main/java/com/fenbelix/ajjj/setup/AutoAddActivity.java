/*
 * Form for adding a vehicle. The save listener requires a non-empty plate and a 6-character serial
 * and refuses a plate that is already stored. It then stores a BaseInfo and finishes with result
 * code 20, which AutoListActivity checks before reloading its list. BaseInfo fields hold the form
 * values: code holds the plate, type the serial, address the vehicle type code, extra the date
 * text and status the check flag.
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.VehicleTypeItem;

public class AutoAddActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private Button saveButton;
    private EditText carNoEdit;
    private EditText carSerialNoEdit;
    private Spinner carTypeSpinner;
    /**
     * Backed by AppUtils.vehicleTypeItems, so the spinner's selected item can be cast to
     * VehicleTypeItem on save.
     */
    ArrayAdapter spinnerAdapter;
    EditText validateTimeEdit;
    private ToggleButton validateToggle;
    private AutoRepository autoRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_auto_add);

        ExitApp.getInstance().addActivity(this);

        autoRepository = new AutoRepository(this);

        headerBackImage = (ImageView)findViewById(R.id.setupAutoHeaderAddBakImg);
        headerBackImage.setOnClickListener(new AutoAddBackListener(this));
        carNoEdit = (EditText)findViewById(R.id.editTextSetupAutoAddCarNo);
        carSerialNoEdit = (EditText)findViewById(R.id.editTextSetupAutoAddCarSerialNo);
        carTypeSpinner = (Spinner)findViewById(R.id.spinnerSetupAutoAddCarType);
        spinnerAdapter = new ArrayAdapter(this,
                R.layout.ajjj_spinner_item, AppUtils.vehicleTypeItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carTypeSpinner.setAdapter(spinnerAdapter);

        validateTimeEdit = (EditText)findViewById(R.id.autoNextValidateTimeSetupAutoAddEditText);
        // TYPE_NULL keeps the soft keyboard from editing the date field; its focus changes go to
        // AutoAddDateFocusListener instead.
        validateTimeEdit.setInputType(InputType.TYPE_NULL);
        validateTimeEdit.setOnFocusChangeListener(new AutoAddDateFocusListener(this));
        validateToggle = (ToggleButton)findViewById(R.id.validateAutoAddSetupToggleButton);
        saveButton = (Button)findViewById(R.id.autoSetupAddSaveBtn);
        saveButton.setOnClickListener(new AutoAddSaveListener());
    }

    class AutoAddSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String carNoValue = carNoEdit.getText().toString().trim();
            String carSerialNoValue = carSerialNoEdit.getText().toString().trim();
            // The checks run in order and stop at the first failure, so an empty plate is reported
            // before a bad serial. Both values are trimmed first, so " 123456 " passes while
            // "12345" is rejected.
            if(carNoValue.isEmpty()){
                Toast toast = Toast.makeText(view.getContext(), "请输入车牌号码！", Toast.LENGTH_SHORT);
                toast.show();
            } else if(carSerialNoValue.length() != 6){
                Toast toast = Toast.makeText(view.getContext(), "请输入6位车架号！", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The vehicle type's code, not its display text, is what gets stored.
                VehicleTypeItem selectedVehicleType = (VehicleTypeItem)carTypeSpinner.getSelectedItem();
                String carTypeValue = selectedVehicleType.code;
                String validateTimeValue = validateTimeEdit.getText().toString().trim();
                // Stored as status 1 when checked and 0 otherwise, through Integer.parseInt below.
                String validateFlag = validateToggle.isChecked() ? "1" : "0";

                // Duplicate check by plate: if a car with this plate exists, only a toast is shown
                // and the form stays open with nothing written.
                BaseInfo existedObject = autoRepository.getCarByNo(carNoValue);
                if(existedObject == null) {
                    BaseInfo autoInfo = new BaseInfo();
                    autoInfo.setCode(carNoValue);
                    autoInfo.setType(carSerialNoValue);
                    autoInfo.setAddress(carTypeValue);
                    autoInfo.setExtra(validateTimeValue);
                    autoInfo.setStatus(Integer.parseInt(validateFlag));

                    autoRepository.insertCar(autoInfo);

                    Intent intent = new Intent();
                    // Result code 20 tells AutoListActivity to reload; the intent carries no
                    // extras.
                    setResult(20, intent);

                    finish();
                }
                else {
                    Toast toast = Toast.makeText(view.getContext(), "请车辆信息已经存在！", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }
}
