package com.fenbelix.android.util;

import com.baidu.location.BDLocation;

public class LocationReceiver implements com.baidu.location.c {

	public double latitude;
	public double longitude;
	public String address;

	{
		// -1 and an empty address mark that no location has arrived yet. Each callback overwrites
		// all three.
		latitude = -1.0D;
		longitude = -1.0D;
		address = "";
	}

	public LocationReceiver() {
	}

	@Override
	public void a(BDLocation bdlocation) {
		latitude = bdlocation.b();
		longitude = bdlocation.c();
		address = bdlocation.f();
	}
}
