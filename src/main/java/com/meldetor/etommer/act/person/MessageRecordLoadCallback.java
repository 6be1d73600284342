/*
 * Handles the message-center response. On HTTP 200 with code 1 it refills act.messages from the
 * "result" array and installs a new MessageRecordAdapter. An empty result and any other server
 * code both show the same empty-state image and text; only a non-200 status offers a retry. The
 * loading view is hidden before any branch runs.
 */
package com.meldetor.etommer.act.person;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.CommonQuestionOrMsgBean;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageRecordLoadCallback extends SecureAjaxCallback<String> {
	final MessageRecordAct	act;

	MessageRecordLoadCallback(MessageRecordAct act) {
		this.act = act;
	}

	@Override
	public void callback(String url, String object, AjaxStatus status) {
		LogUtil.logInfo("==userMessageCenter===", status.getCode() + "  " + object);
		act.loadingLayout.hideLoading();
		if (status.getCode() == HttpStatus.SC_OK) {
			JSONObject json;
			try {
				json = new JSONObject(object);
				if (json.getInt("code") == 1) {
					// Cleared before parsing so repeated loads replace rather than append.
					act.messages.clear();
					Gson gson = new Gson();
					JSONArray msgs = json.getJSONArray("result");
					for (int i = 0; i < msgs.length(); i++) {
						act.messages.add(gson.fromJson(msgs.getString(i), CommonQuestionOrMsgBean.class));
					}
					// Set even when there are no rows, so items from an earlier load disappear
					// beneath the empty-state message.
					act.listView.setAdapter(new MessageRecordAdapter(act));
					if (act.messages.size() == 0) {
						act.loadingLayout.showImageMessage(R.drawable.false_loadbg, "亲，暂时还没有您的消息\n有您的定制任务消息时我们将第一时间通知您哦！");
					}
				} else {
					act.loadingLayout.showImageMessage(R.drawable.false_loadbg, "亲，暂时还没有您的消息\n有您的定制任务消息时我们将第一时间通知您哦！");
				}
			} catch (JSONException e) {
				// Parse errors are printed, and the loading layout stays as hideLoading left it.
				e.printStackTrace();
			}
		} else {
			// The retry listener keeps this callback so a tap can call act.loadMessages.
			act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new MessageRecordRetryListener(this));
		}
	}

}
