package com.meldetor.etommer;

import com.androidquery.callback.BitmapAjaxCallback;
import com.baidu.frontia.FrontiaApplication;

public class BaseApplication extends FrontiaApplication {

	@Override
	public void onCreate() {
		super.onCreate();
               //启动极光推送服务
        cn.jpush.android.b.f.a(false);
        cn.jpush.android.b.f.a(this);
      
	}

	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
	}
	
}
