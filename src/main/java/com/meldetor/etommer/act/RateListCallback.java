/*
 * Handles the list of withdrawal periods and rates. Each entry's label and rate become an
 * ApplyTimeItem appended to ConversionAct.timeOptions, and the adapter is notified if it already
 * exists. A non-200 status shows a network failure toast, and a reply code other than 1 is
 * ignored.
 */
package com.meldetor.etommer.act;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前可申请的时间和利率
 */
class RateListCallback extends SecureAjaxCallback<String> {
    final ConversionAct conversionAct;

    RateListCallback(ConversionAct conversionAct) {
        this.conversionAct = conversionAct;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==infoWithrawDate===", status.getCode() + "  " + json);
        if (status.getCode() == HttpStatus.SC_OK) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getInt("code") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Entries are appended to whatever timeOptions already holds. A missing label
                    // or rate throws JSONException, which stops the loop and keeps the entries
                    // added before it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        ApplyTimeItem timeItem = new ApplyTimeItem(conversionAct);
                        timeItem.setLabel(item.getString("label"));
                        timeItem.setRate(item.getDouble("rate"));
                        conversionAct.timeOptions.add(timeItem);
                    }
                    // The adapter may not exist yet when the reply arrives; it reads timeOptions
                    // when it is created, so the new items still appear.
                    if (conversionAct.timeAdapter != null)
                        conversionAct.timeAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            ToastUtil.show(conversionAct.getActivity(), R.string.loadstr_netfalse);
    }
}
