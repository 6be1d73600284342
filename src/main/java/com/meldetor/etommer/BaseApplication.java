/*
 * Application class that starts the JPush push service with debug output off, and empties the
 * AQuery bitmap cache when the system reports low memory.
 */
package com.meldetor.etommer;

import com.androidquery.callback.BitmapAjaxCallback;
import com.baidu.frontia.FrontiaApplication;

import cn.jpush.android.api.JPushInterface;

public class BaseApplication extends FrontiaApplication {

	@Override
	public void onCreate() {
		super.onCreate();
               //启动极光推送服务
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
      
	}

	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
	}
	
}
