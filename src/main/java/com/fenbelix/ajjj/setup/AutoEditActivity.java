/*
 * Form for editing one stored vehicle. onCreate loads the car named by the "autoId" extra, builds
 * the same views as the add form and copies the record into them with fillForm. The save listener
 * writes the form back through updateCar, keyed by the record's getName() value, and finishes with
 * result code 20 and that key as "autoId".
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

public class AutoEditActivity extends SwipeBackActivity {
    private ImageView headerBackImage;
    private Button saveButton;
    private EditText carNoEdit;
    private EditText carSerialNoEdit;
    private Spinner carTypeSpinner;
    ArrayAdapter spinnerAdapter;
    EditText validateTimeEdit;
    private ToggleButton validateToggle;

    private AutoRepository autoRepository;
    /**
     * Loaded once in onCreate and kept as the source of the update key. fillForm dereferences it,
     * so the "autoId" extra has to name a stored car.
     */
    private BaseInfo autoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_auto_edit);

        ExitApp.getInstance().addActivity(this);

        autoRepository = new AutoRepository(this);

        Intent intent = getIntent();
        String autoId = intent.getStringExtra("autoId");
        autoInfo = autoRepository.getCarById(autoId);

        headerBackImage = (ImageView)findViewById(R.id.setupAutoHeaderEditBakImg);
        headerBackImage.setOnClickListener(new AutoEditBackListener(this));
        carNoEdit = (EditText)findViewById(R.id.editTextSetupCarNo);
        carSerialNoEdit = (EditText)findViewById(R.id.editTextSetupCarSerialNo);
        carTypeSpinner = (Spinner)findViewById(R.id.spinnerSetupCarType);
        spinnerAdapter = new ArrayAdapter(this,
                R.layout.ajjj_spinner_item, AppUtils.vehicleTypeItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carTypeSpinner.setAdapter(spinnerAdapter);
        validateTimeEdit = (EditText)findViewById(R.id.autoNextValidateTimeSetupEditText);
        validateTimeEdit.setInputType(InputType.TYPE_NULL);
        validateTimeEdit.setOnFocusChangeListener(new AutoEditDateFocusListener(this));
        validateToggle = (ToggleButton)findViewById(R.id.validateAutoSetupToggleButton);

        saveButton = (Button)findViewById(R.id.autoSetupEditSaveBtn);
        saveButton.setOnClickListener(new AutoEditSaveListener());

        // Runs last because it writes into the views found above.
        fillForm(autoInfo);
    }

    private void fillForm(BaseInfo info){
        // Mirrors the add form's mapping: code is the plate, type the serial, extra the date text,
        // address the vehicle type code and status the check flag.
        carNoEdit.setText(info.getCode());
        carSerialNoEdit.setText(info.getType());
        validateTimeEdit.setText(info.getExtra());
        // AppUtils.indexOfVehicleType turns the stored type code into the spinner position that
        // matches AppUtils.vehicleTypeItems.
        carTypeSpinner.setSelection(AppUtils.indexOfVehicleType(info.getAddress()));
        // Only status 1 shows as checked; any other value, such as 0, leaves the toggle off.
        validateToggle.setChecked(info.getStatus() == 1);
    }

    class AutoEditSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String carNoValue = carNoEdit.getText().toString().trim();
            String carSerialNoValue = carSerialNoEdit.getText().toString().trim();
            // On this screen the serial length is the only check; the trimmed value must be
            // exactly 6 characters.
            if(carSerialNoValue.length() != 6){
                Toast toast = Toast.makeText(view.getContext(), "请输入6位车架号！", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                VehicleTypeItem selectedVehicleType = (VehicleTypeItem)carTypeSpinner.getSelectedItem();
                String carTypeValue = selectedVehicleType.code;
                String validateTimeValue = validateTimeEdit.getText().toString().trim();
                String validateFlag = validateToggle.isChecked() ? "1" : "0";

                autoRepository.getCarById(carNoValue);
                // Arguments follow updateCar's order: the record key, then the plate, serial and
                // type code, an empty string, then the date text and the "1"/"0" flag.
                autoRepository.updateCar(autoInfo.getName(),
                        carNoValue, carSerialNoValue, carTypeValue, "", validateTimeValue, validateFlag);

                Intent intent = new Intent();
                intent.putExtra("autoId", autoInfo.getName());
                setResult(20, intent);

                finish();
            }
        }
    }
}
