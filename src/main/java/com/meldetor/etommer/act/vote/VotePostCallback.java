/*
 * Handles the postVote reply for VoteDetailAct. The submit dialog is dismissed first. On HTTP 200
 * with code 1 the screen swaps the questions for a done message with the credited integral and a
 * confirm button. Any other code toasts the reply's msg, and a non-200 status toasts the
 * network-failure string.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to postVote: on code 1 "result" holds the credited "integral".
 */
class VotePostCallback extends SecureAjaxCallback<String> {
	final VoteDetailAct act;

	VotePostCallback(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==postVote===", status.getCode() + "  " + json);
		// Dismissed before any branch, so the dialog closes whatever the outcome, a parse failure
		// included.
		act.submitDialog.dismiss();
		if (status.getCode() == HttpStatus.SC_OK) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getInt("code") == 1) {
					// Answered now: back leaves without the abandon dialog.
					act.readOnly = 1;
					// With the submit bar and the pager gone, the loading layout's message and the
					// confirm button are what remains on screen.
					act.aQuery.id(R.id.wrapper_submit).visibility(View.GONE);
					act.viewPager.setVisibility(View.GONE);
					// For an integral of 10 the message reads "投票完成，10积分已到账".
					act.loadingLayout.showImageMessage(R.drawable.ic_checked, "投票完成，"
							+ jsonObject.getJSONObject("result").getInt("integral") + "积分已到账");
					act.aQuery.id(R.id.bt_ensure).visibility(View.VISIBLE);
				} else {
					ToastUtil.show(act.getActivity(), jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				// An unparseable body is only printed; apart from the closed dialog nothing
				// changes on screen.
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(act.getActivity(), R.string.loadstr_netfalse);
		}
	}
}
