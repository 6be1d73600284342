/*
 * Handles the withdrawal info reply for ConversionFragment. On code 1 it parses the result into a
 * ConversionBean with Gson, stores it in the fragment and displays it. That stored bean is what
 * enables the withdrawal and Alipay binding taps, and lets point updates reach the screen. Other
 * codes, other HTTP statuses and malformed JSON leave the fragment unchanged, apart from the log
 * line.
 */
package com.meldetor.etommer.act;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.bean.ConversionBean;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现信息
 */
class WithdrawInfoCallback extends SecureAjaxCallback<String> {
    final ConversionFragment fragment;

    WithdrawInfoCallback(ConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==withdrawInfo===", status.getCode() + "  " + json);
        if (status.getCode() == HttpStatus.SC_OK) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getInt("code") == 1) {
                    Gson gson = new Gson();
                    // The result value is taken as JSON text and handed to Gson. Replacing the
                    // field discards any bean set earlier, including an account bound locally.
                    fragment.conversionBean = gson.fromJson(jsonObject.getString("result"),
                                    ConversionBean.class);
                    fragment.showConversion(fragment.conversionBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
