/*
 * Starts a high-accuracy location request with GPS, address lookup, bd09ll coordinates and a
 * 5-second repeat interval.
 */
package com.meldetor.etommer.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

	/**
	 * 请求定位
	 */
	public static void requestLocation(Context context, LocationCallback callback) {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		LocationClient locationClient = new LocationClient(context);
		locationClient.setLocOption(option);
		// Set before start so that the first result can stop the client and end the repeats.
		callback.setLocationClient(locationClient);
		locationClient.registerLocationListener(callback);
		locationClient.start();
	}
}
