// Stand-in for Baidu Frontia's FrontiaSocialShare (sharing to Weibo/QQ/WeChat). No platform is reached:
// the setters keep nothing, and share() answers the listener with success on the main thread.
package com.baidu.frontia.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FrontiaSocialShare {

	public void setParentView(View parentView) {
	}

	public void setContext(Context context) {
	}

	public void setClientId(String mediaType, String clientId) {
	}

	public void setClientName(String mediaType, String clientName) {
	}

	/**
	 * Always posts onSuccess and sends nothing, while real Frontia shares the content to the
	 * chosen platform.
	 */
	public void share(FrontiaSocialShareContent content, String mediaType, FrontiaSocialShareListener listener) {
		new Handler(Looper.getMainLooper()).post(listener::onSuccess);
	}
}
