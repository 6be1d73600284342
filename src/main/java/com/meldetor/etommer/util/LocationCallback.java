/*
 * Listens for a single location fix: after passing the fix to handleLocation it stops its client,
 * so periodic requests end after the first result. If no client was set, updates keep coming.
 */
package com.meldetor.etommer.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public abstract class LocationCallback implements BDLocationListener {

	LocationClient locationClient;

	@Override
	public void onReceiveLocation(BDLocation location) {
		handleLocation(location);

		if (locationClient != null)
			locationClient.stop();
	}

	public void setLocationClient(LocationClient client) {
		this.locationClient = client;
	}

	public abstract void handleLocation(BDLocation location);
}
