/*
 * Runs once TabDriverTwo has checked the identity. When verifyResult is 1 it saves the driver: a
 * new Profile holding identityValue as email and daNoValue, or an update of the stored one that
 * keeps its nickname, phone and age. It then opens DriverSearchActivity with both values. Any
 * other result shows a toast asking to check the inputs. The progress bar is hidden in both cases.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.Profile;

class DriverQueryRunnable implements Runnable {

	final TabDriverTwo fragment;
	
	DriverQueryRunnable(TabDriverTwo fragment) {
	  this.fragment = fragment;
	}
	
	public void run() {
			if (fragment.verifyResult == 1) {
				Profile profile=fragment.driverStore.getDriverByIdentity(fragment.identityValue);
				if(profile==null){
					Profile driver = new Profile();
					driver.setEmail(fragment.identityValue);
					driver.setDriverNo(fragment.daNoValue);
					fragment.driverStore.insertDriver(driver);
				}else{
					fragment.driverStore.updateDriver(profile.getNickname(),fragment.identityValue,fragment.daNoValue,profile.getPhone(),String.valueOf(profile.getAge()));
				}
				Intent intent = new Intent(fragment.getActivity(), DriverSearchActivity.class);
				intent.putExtra("driverIdentity", fragment.identityValue);
				intent.putExtra("driverDaNo", fragment.daNoValue);
				fragment.startActivity(intent);
			} else {
				AppUtils.showToast(fragment.getActivity(), "请检查身份证、档案编号是否正确！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			}
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

}
