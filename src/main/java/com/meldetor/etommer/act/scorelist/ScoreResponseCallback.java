/*
 * Turns the list reply into the fragment's visible state: it hides the loading view, then shows a
 * retry hint, fills the list, or shows the no-data hint.
 */
package com.meldetor.etommer.act.scorelist;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the list reply. If status.getCode() is not 200 a retry hint appears; code 1 fills the list and
 * code 0 shows the no-data hint.
 */
class ScoreResponseCallback extends SecureAjaxCallback<String> {
	
	final ScoreListFragment fragment;
	
	ScoreResponseCallback(ScoreListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("===integralLog||withdrawRecords====", status.getCode()+"  "+json);
		// Hidden before any branch, so each outcome replaces the spinner. A reply whose code is
		// neither 0 nor 1, or that fails to parse, leaves nothing further shown.
		fragment.loadingLayout.hideLoading();

		if (status.getCode() != HttpStatus.SC_OK) {
			fragment.loadingLayout.showRetry(0, R.string.loadstr_netfalse,
					new RetryClickListener(this));
			return;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			int code = jObject.getInt("code");
			if (code == 1) {
				List<ScoreBean> beans = new ArrayList<ScoreBean>();
				Gson gson = new Gson();
				JSONArray jArray = jObject.getJSONArray("result");
				for (int i = 0; i < jArray.length(); i++) {
					// Each element is taken back as a JSON string and mapped onto ScoreBean by
					// Gson.
					ScoreBean bean = gson.fromJson(jArray.getString(i),
							ScoreBean.class);
					beans.add(bean);
				}
				// An empty result array with code 1 ends the same way as code 0.
				if (beans.size() == 0) {
					fragment.loadingLayout.showImageMessage(R.drawable.false_loadbg, R.string.loadstr_nodata);
				} else {
					ScoreListAdapter adapter = new ScoreListAdapter(fragment,beans);
					fragment.listView.setAdapter(adapter);
				}

			} else if (code == 0) {

				fragment.loadingLayout.showImageMessage(R.drawable.false_loadbg,
						R.string.loadstr_nodata);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
