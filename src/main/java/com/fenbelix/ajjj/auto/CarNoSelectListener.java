/*
 * When a plate suggestion is picked, looks up the saved car by the plate now in the input and
 * fills the serial field and vehicle type from that record. A plate with no saved car changes
 * nothing.
 */
package com.fenbelix.ajjj.auto;

import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.BaseInfo;

/**
 * 车牌号
 *
 */
class CarNoSelectListener implements AdapterView.OnItemClickListener {
	final TabAutoTwo fragment;
	
	/** 构造方法
	 */
	public CarNoSelectListener(TabAutoTwo fragment) {
		super();
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position,long id) {
		String no = fragment.carNoInput.getText().toString();
		BaseInfo carPO = fragment.carDao.getCarByNo(no);
		if (carPO != null) {
			fragment.serialInput.setText(carPO.getType());
			TabAutoTwo.selectSpinnerItem(fragment.carTypeSpinner, carPO.getAddress());
		}
	}
}
