/*
 * Handles the listVote reply for VotekListAct. It hides the loading view first. On HTTP 200 with
 * code 1 it decodes every entry of "result" with Gson and hands the list to the adapter. Any other
 * code shows the reply's msg with a picture. A non-200 status offers a retry that runs loadVotes
 * again.
 */
package com.meldetor.etommer.act.vote;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to listVote: "result" is the array of votes (id, title, integral).
 */
class VoteListCallback extends SecureAjaxCallback<String> {
	final VotekListAct act;

	VoteListCallback(VotekListAct act) {
		this.act = act;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==listVote===", status.getCode() + "  " + json);
		// Hidden before any branch, so every reply ends the loading state whatever follows.
		act.loadingLayout.hideLoading();
		if (status.getCode() == HttpStatus.SC_OK) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getInt("code") == 1) {
					List<VoteBean> list = new ArrayList<VoteBean>();
					Gson gson = new Gson();
					JSONArray array = jsonObject.getJSONArray("result");
					for (int i = 0; i < array.length(); i++) {
						// Each element is taken back out as a JSON string and parsed by Gson into
						// one VoteBean.
						list.add(gson.fromJson(array.getString(i), VoteBean.class));
					}
					act.adapter.setVotes(list);
					// An empty result still replaces the adapter's list first, then shows the
					// empty-list message.
					if (list.size() == 0)
						act.loadingLayout.showImageMessage(R.drawable.false_loadbg, "暂时还没有投票\n去其他栏目看看吧");
				} else {
					act.loadingLayout.showImageMessage(R.drawable.false_loadbg, jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				// A malformed body or a missing key is only printed: the loading view is already
				// hidden, and no message is shown.
				e.printStackTrace();
			}
		} else {
			// Any non-200 status, a failed connection included, offers the retry.
			act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new VoteListRetryListener(act));
		}
	}
}
