/*
 * Handles the infoVote reply. It hides the loading panel first, then takes one of three outcomes:
 * questions and pages on HTTP 200 with code 1, the server's msg for any other code, or the retry
 * panel for any other HTTP status. A JSONException is only printed, which leaves the panel hidden
 * and no new pages shown.
 */
package com.meldetor.etommer.act.vote;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to infoVote: "result" holds "answered" (non-zero once the member has answered this
 * vote) and "questions", each with its "options".
 */
class VoteInfoCallback extends SecureAjaxCallback<String> {
	final VoteDetailAct act;

	VoteInfoCallback(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==infoVote===", status.getCode() + "  " + json);
		// Cleared first, so each outcome starts from an empty panel before any message or retry is
		// shown.
		act.loadingLayout.hideLoading();
		if (status.getCode() == HttpStatus.SC_OK) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getInt("code") == 1) {
					JSONObject result = jsonObject.getJSONObject("result");
					act.readOnly = result.getInt("answered");
					// Emptied before refilling, so a retry or second reply replaces the pages
					// rather than adding to them.
					act.questions.clear();
					Gson gson = new Gson();
					JSONArray array = result.getJSONArray("questions");
					for (int i = 0; i < array.length(); i++) {
						// Each element is taken back as JSON text, then parsed by Gson into a
						// QuestionBean.
						QuestionBean question = gson.fromJson(array.getString(i), QuestionBean.class);
						// An answered vote is only looked at, so its pages need no waiting time.
						if (act.readOnly != 0)
							question.setIsfirstShow(false);
						act.questions.add(question);
					}
					// A new adapter is set only once the list is complete, so the pager reads the
					// final page count.
					act.viewPager.setAdapter(new VotePagerAdapter(act));
					act.showPage(0);
				} else {
					act.loadingLayout.showMessage(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// An image of 0 makes showRetry use its default image.
			act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new VoteInfoRetryListener(act));
		}
	}
}
