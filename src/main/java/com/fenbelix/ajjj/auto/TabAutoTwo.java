/*
 * Search form for one car, with a vehicle type spinner, a plate input with suggestions, a serial
 * input and a toggle. The search button checks the serial length and the network. QueryRunnable
 * then checks the car on a worker thread and posts SearchDoneRunnable, which saves the car and
 * opens the results screen. The carType, carNo, carSerialNo, onlyNotDone and queryResult fields
 * are written before that post and read by SearchDoneRunnable. fillForm and CarNoSelectListener
 * fill the inputs from a saved car.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.CarApi;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.util.VehicleTypeItem;

public class TabAutoTwo extends Fragment
{	
	Spinner carTypeSpinner;
	/** 车辆类型选择项 */
	ArrayAdapter carTypeAdapter;
	
	AutoCompleteTextView carNoInput;
	/** 车牌号码检索联想词 */
	ArrayAdapter carNoAdapter;
	
	EditText serialInput;
	
	
	Button searchButton;
	
	
	ToggleButton doneToggle;
	/**
	 * A single instance is posted after every check. It reads queryResult and the search fields
	 * when it runs.
	 */
	private Runnable resultRunnable = new SearchDoneRunnable(this);

	
	AutoRepository carDao;
	
	ProgressBar progressBar;
	
	//车辆类型，车牌号，车架号（后6位）
	String carType;
	String carNo;
	String carSerialNo;
	/**
	 * 1 when the toggle was checked at search time, else 0. It is passed on to the results screen.
	 */
	int onlyNotDone = 1;
	/**
	 * -1 until a check finishes, then 1 for a valid car and 0 otherwise.
	 */
	int queryResult = -1;
	
	//放弃焦点所用的线性布局
	LinearLayout focusLayout;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_auto_two, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		carDao = new AutoRepository(getActivity());
		carDao.getAllCars(true);
		
		progressBar = (ProgressBar)getActivity().findViewById(R.id.load_auto_one_progressbar);
		Intent intent = getActivity().getIntent();
		// These locals only seed the form from the activity's intent. The same-named fields are
		// set when a search starts.
		String carType = intent.getStringExtra("carType");
		String carNo = intent.getStringExtra("carNo");
		String carSerialNo = intent.getStringExtra("carSerialNo");
		if (carNo == null) {
			// With no plate passed in, the input starts with the carno_prefix string resource.
			carNo = getResources().getText(R.string.carno_prefix).toString();
		}
		if (carSerialNo == null) {
			carSerialNo = "";
		}
		
		this.carTypeSpinner = (Spinner)getActivity().findViewById(R.id.carTypespinner);
		this.carTypeAdapter = new ArrayAdapter<VehicleTypeItem>(getActivity(), 
				R.layout.ajjj_spinner_item, AppUtils.vehicleTypeItems);
		this.carTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//Apply the adapter to the spinner.
        this.carTypeSpinner.setAdapter(carTypeAdapter);
        this.carTypeSpinner.setOnItemSelectedListener(new CarTypeSelectListener());
        this.carTypeSpinner.setVisibility(View.VISIBLE);
		// Starts on the type passed in, else on the second vehicle type. fillForm or a picked
		// suggestion can change it later.
		this.carTypeSpinner.setSelection(carType == null ? 1 : AppUtils.indexOfVehicleType(carType));
		
		this.serialInput = (EditText)getActivity().findViewById(R.id.editTextCarSerialNo);
		this.serialInput.setText(carSerialNo);
		
		this.carNoInput = (AutoCompleteTextView)getActivity().findViewById(R.id.editTextCarNo);
		this.carNoInput.setThreshold(1);
		this.carNoInput.setText(carNo);
		
		// Suggestions come from ListPager.selectedNames, copied into a new array when the form is
		// built.
		this.carNoAdapter = new ArrayAdapter<String>(getActivity(), 
				R.layout.ajjj_dropdown_item_line, 
				(String[]) (ListPager.selectedNames).toArray(new String[0]));
		carNoAdapter.setNotifyOnChange(true);
		
		this.carNoInput.setAdapter(carNoAdapter);
		this.carNoInput.setSelection(carNoInput.getText().toString().length());
		
		// Picking a suggestion fills the serial and type from the saved car with that plate.
		this.carNoInput.setOnItemClickListener(new CarNoSelectListener(TabAutoTwo.this));
	
		this.doneToggle = (ToggleButton)getActivity().findViewById(R.id.autoWfSearchDoneToggleButton);
	
		this.searchButton = (Button)getActivity().findViewById(R.id.carSearchBtn);
		this.searchButton.setOnClickListener(new SearchClickListener());
		
		this.focusLayout = (LinearLayout)getActivity().findViewById(R.id.auto_two_layout_focus);
		this.carNoInput.requestFocus();
		
	}
	
	/*
	 * Let spinner skip to the default selected option
	 * 
	 */
	 public static void selectSpinnerItem(Spinner searchableSpinner, String search){
	    // Scans every entry and selects the first whose VehicleTypeItem code equals search. With
	    // no match, the selection is left as it was. search must not be null, since equals is
	    // called on it.
	    int count = ((ArrayAdapter) searchableSpinner.getAdapter()).getCount();
	    VehicleTypeItem typeItem = null;
	    for (int j = 0; j < count; j++) {
	    	typeItem = (VehicleTypeItem) searchableSpinner.getItemAtPosition(j);
	        if (search.equals(typeItem.code)){//select the first item with the matching code
	        	searchableSpinner.setSelection(j, true);
	        	break;
	        }
	    }   
	}
	 
	
	 /**
	  * 填充表单
	  * @param carType
	  * @param carNo
	  * @param carSerialNo
	  */
	 public void fillForm(String carType, String carNo, String carSerialNo) {
		// AutoActivity calls this with strings that are never null. The spinner position comes
		// from AppUtils.indexOfVehicleType.
		int pos = AppUtils.indexOfVehicleType(carType);
		//setup car type
		carTypeSpinner.setSelection(pos);
		//setup car no
		carNoInput.setText(carNo);
		serialInput.setText(carSerialNo);
		
		// Requests focus on the focus layout, moving it away from the filled inputs.
		this.focusLayout.requestFocus();
	}
	
	/**
	 * 车辆类型选择事件
	 *
	 */
	class CarTypeSelectListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView parent, View view,
				int position, long id) {
		}

		public void onNothingSelected(AdapterView parent) {
		}
		
	}
	
	/**
	 * Search button click handler
	 * 
	 *
	 */
	class SearchClickListener implements View.OnClickListener {

		public void onClick(View btnView) {
			VehicleTypeItem selectedItem = (VehicleTypeItem)carTypeSpinner.getSelectedItem();
			carType = selectedItem.code;
			// Both inputs are trimmed, so spaces around a plate or serial do not count toward its
			// length.
			carNo = carNoInput.getText().toString().trim();
			carSerialNo = serialInput.getText().toString().trim();
			onlyNotDone = doneToggle.isChecked() ? 1 : 0;
			//验证车架号
			if (carSerialNo.length() != 6) {
				AppUtils.showToast(getActivity(), "请输入6位车架号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			}
			else {
				if (AppUtils.isNetworkConnected(getActivity()) == false) {
					AppUtils.showToast(getActivity(), "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
				}
				else {
					
					progressBar.setVisibility(View.VISIBLE);
					
					QueryRunnable qr = new QueryRunnable();
					new Thread(qr).start();
				}
				
			}
		}
	}
	
	/**
	 * 检测车辆信息是否正确
	 *
	 */
	class QueryRunnable implements Runnable {
		public QueryRunnable() {
			super();
		}
		
		public void run() {
			Looper.prepare();
			
			// Runs off the UI thread. The answer is stored in queryResult for SearchDoneRunnable
			// to read.
			if (CarApi.isCarInfoValid(carType, carNo, carSerialNo) == true) {
				queryResult = 1;
			}
			else {
				queryResult = 0;
			}
			// Skipped when the fragment is no longer attached; the progress bar then stays shown.
			if (getActivity() != null) {
				getActivity().runOnUiThread(resultRunnable);
			}
			
			// quit is requested before loop starts, so loop returns at once and the thread ends.
			Looper.myLooper().quit();
			Looper.loop();
		}
	}


}
