/*
 * On the UI thread, acts on the check done by TabAutoTwo's QueryRunnable. For a valid car, it
 * saves or updates the record by plate and opens the results screen with the form's values.
 * Otherwise a toast asks the user to recheck the plate and serial number. The progress bar is
 * hidden in both cases.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.BaseInfo;

/**
 * 车辆信息检测完成后在UI线程更新
 *
 */
class SearchDoneRunnable implements Runnable {
	final TabAutoTwo fragment;
	
	/** 构造方法
	 */
	public SearchDoneRunnable(TabAutoTwo fragment) {
		super();
		this.fragment = fragment;
	}
	
	public void run() {
		if (fragment.queryResult == 1) {
			Intent intent = null;
			//先保存车辆信息
			BaseInfo car = fragment.carDao.getCarByNo(fragment.carNo);
			if (car == null) {
				car = new BaseInfo();
				car.setCode(fragment.carNo);
				car.setType(fragment.carSerialNo);
				car.setAddress(fragment.carType);
				fragment.carDao.insertCar(car);
			}
			else {
				// For an existing record, passes its stored name, remark, extra and status back
				// unchanged, together with the form's plate, serial and type.
				fragment.carDao.updateCar(car.getName(), fragment.carNo, fragment.carSerialNo, fragment.carType, car.getRemark(), car.getExtra(), String.valueOf(car.getStatus()));
			}
			//切换到查询界面
			intent = new Intent(fragment.getActivity(), AutoSearchActivity.class);
			intent.putExtra("carType", fragment.carType);
			intent.putExtra("carNo", fragment.carNo);
			intent.putExtra("carSerialNo", fragment.carSerialNo);
			intent.putExtra("whetherOnlySearchNotDone", fragment.onlyNotDone);
			fragment.startActivity(intent);
		}
		else {
			AppUtils.showToast(fragment.getActivity(), "请检查车牌号码、车架号等是否正确！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		}
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}
	
}
