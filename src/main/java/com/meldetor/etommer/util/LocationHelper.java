package com.meldetor.etommer.util;

import android.content.Context;

import com.baidu.location.LocationClientOption;
import com.baidu.location.l;

public class LocationHelper {

	/**
	 * 请求定位
	 */
	public static void requestLocation(Context context, LocationCallback callback) {
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Hight_Accuracy);
		option.a("bd09ll");
		option.a(5000);
		option.a(true);
		option.b(true);
		l locationClient = new l(context);
		locationClient.a(option);
		callback.setLocationClient(locationClient);
		locationClient.b(callback);
		locationClient.b();
	}
}
