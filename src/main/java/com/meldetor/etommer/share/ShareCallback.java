/*
 * Ends a Frontia share. Every outcome closes the share screen. A failure first shows the
 * platform's error message, and a success first reports the repaste through the shared ShareHelper
 * and then shows a toast.
 */
package com.meldetor.etommer.share;

import android.widget.Toast;

import com.baidu.frontia.api.FrontiaSocialShareListener;

import org.json.JSONException;

class ShareCallback implements FrontiaSocialShareListener {

	final ShareActivity activity;

	ShareCallback(ShareActivity act) {
		activity = act;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onSuccess() {
		try {
			ShareHelper.getInstance().reportRepaste(activity.getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
