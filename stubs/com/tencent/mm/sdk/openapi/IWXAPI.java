// Stand-in for the WeChat SDK's IWXAPI: the app's handle on WeChat (see WXAPIFactory for what it does).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Whether WeChat (package com.tencent.mm) is installed. */
	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer from an intent that WeChat started the app with; false when it has none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
