package com.meldetor.etommer.util;

import com.baidu.location.BDLocation;
import com.baidu.location.e;
import com.baidu.location.l;

public abstract class LocationCallback implements e {

	l locationClient;

	@Override
	public void a(BDLocation location) {
		handleLocation(location);

		if (locationClient != null)
			locationClient.c();
	}

	public void setLocationClient(l client) {
		this.locationClient = client;
	}

	public abstract void handleLocation(BDLocation location);
}
