/*
 * Handles the server response for the common-question list. On HTTP 200 with JSON code 1 it
 * replaces act.questions with the parsed "result" entries and attaches a fresh adapter. Other
 * outcomes end in a message or a retry prompt. The loading indicator is hidden before any branch
 * runs, so every path leaves the screen showing a list, a message or a retry prompt.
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

class CommonQuestionLoadCallback extends SecureAjaxCallback<String> {

	final CommonQuestionAct act;

	CommonQuestionLoadCallback(CommonQuestionAct act) {
		this.act = act;
	}
	@Override
	public void callback(String url, String object, AjaxStatus status) {
		LogUtil.logInfo("==getAqlist===", status.getCode() + "  " + object);
		act.loadingLayout.hideLoading();
		if (status.getCode() == HttpStatus.SC_OK) {
			JSONObject json;
			try {
				json = new JSONObject(object);
				if (json.getInt("code") == 1) {
					// Cleared first so a reload replaces rather than appends. A JSONException
					// after this point leaves the list partly filled with no new adapter, and the
					// catch shows the retry prompt.
					act.questions.clear();
					Gson gson = new Gson();
					JSONArray questions = json.getJSONArray("result");
					for (int i = 0; i < questions.length(); i++) {
						// Each element is read back as a string and parsed by Gson into one bean,
						// so a 3-element array yields 3 beans in server order.
						act.questions.add(gson.fromJson(questions.getString(i), CommonQuestionOrMsgBean.class));
					}
					act.listView.setAdapter(new CommonQuestionAdapter(act));
					// The adapter is set even when there are no rows, which clears old items; the
					// no-data message is then shown over the list.
					if (act.questions.size() == 0) {
						act.loadingLayout.showMessage(R.string.loadstr_nodata);
					}
				} else {
					// Any code other than 1 shows the server's "msg" text; if "msg" is missing,
					// JSONException sends control to the retry prompt.
					act.loadingLayout.showMessage(json.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The retry listener keeps this callback so that a tap can reach
				// act.loadQuestions.
				act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new CommonQuestionRetryListener(this));
			}
		} else {
			act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new CommonQuestionRetryListener(this));
		}
	}
}
