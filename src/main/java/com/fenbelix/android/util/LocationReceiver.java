/*
 * Baidu location callback that stores the latest latitude, longitude and address string in public
 * fields. Each callback overwrites them. -1.0 and an empty address remain until the first fix
 * arrives.
 */
package com.fenbelix.android.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

	public double latitude;
	public double longitude;
	public String address;

	{
		latitude = -1.0D;
		longitude = -1.0D;
		address = "";
	}

	public LocationReceiver() {
	}

	@Override
	public void onReceiveLocation(BDLocation bdlocation) {
		latitude = bdlocation.getLatitude();
		longitude = bdlocation.getLongitude();
		address = bdlocation.getAddrStr();
	}
}
