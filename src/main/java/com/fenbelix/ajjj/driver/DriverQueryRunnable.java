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
			// Only verifyResult 1 saves the driver and opens the search screen; any other value
			// just shows the check-input toast.
			if (fragment.verifyResult == 1) {
				Profile profile=fragment.driverStore.findByIdentity(fragment.identityValue);
				// An unseen identity gets a new profile; a known one is updated, keeping its
				// nickname, phone and age.
				if(profile==null){
					Profile driver = new Profile();
					driver.setEmail(fragment.identityValue);
					driver.setDriverNo(fragment.daNoValue);
					fragment.driverStore.add(driver);
				}else{
					fragment.driverStore.update(profile.getNickname(),fragment.identityValue,fragment.daNoValue,profile.getPhone(),String.valueOf(profile.getAge()));
				}
				Intent intent = new Intent(fragment.c(), DriverSearchActivity.class);
				intent.putExtra("driverIdentity", fragment.identityValue);
				intent.putExtra("driverDaNo", fragment.daNoValue);
				fragment.a(intent);
			} else {
				AppUtils.showToast(fragment.c(), "请检查身份证、档案编号是否正确！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			}
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

}
