/*
 * Handles the server's reply to a cash withdrawal request. On success it deducts the spent points
 * from the shared ConversionBean locally and recomputes the cash value. It then returns the
 * updated bean to the caller with RESULT_OK and closes the screen. A reply code other than 1 shows
 * the server's message, and any HTTP status other than 200 shows a network failure toast.
 */
package com.meldetor.etommer.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金兑换申请
 */
class CashApplyCallback extends SecureAjaxCallback<String> {
    final ConversionAct conversionAct;
    /**
     * Number of cash units being withdrawn; each unit costs percent_number points.
     */
    private final int applyCount;

    CashApplyCallback(ConversionAct conversionAct, int applyCount) {
        this.conversionAct = conversionAct;
        this.applyCount = applyCount;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==repasteEntry===", status.getCode() + "  " + json);
        // Dismissed before any branch, so the dialog closes on success, rejection and network
        // failure alike.
        conversionAct.loadingDialog.dismiss();
        if (status.getCode() == HttpStatus.SC_OK) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getInt("code") == 1) {
                    // Example: a surplus of 5000, applyCount 20 and percent_number 100 leave 5000
                    // - 20*100 = 3000.
                    conversionAct.conversionInfo.setSurplus(conversionAct.conversionInfo.getSurplus() - applyCount * conversionAct.conversionInfo.getPercent_number());
                    // The 1.0f forces float division, so 3050 points at 100 per unit give 30.5
                    // rather than 30.
                    conversionAct.conversionInfo.setSurplus_rmb(1.0f * conversionAct.conversionInfo.getSurplus() / conversionAct.conversionInfo.getPercent_number());
                    Toast.makeText(conversionAct.getActivity(), R.string.cash_applysuccess, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // ConversionFragment reads this extra under request code 100 and replaces its
                    // own bean with it.
                    intent.putExtra("ConversionBean", conversionAct.conversionInfo);
                    conversionAct.setResult(Activity.RESULT_OK, intent);
                    conversionAct.finish();
                } else
                    ToastUtil.show(conversionAct.getActivity(), jsonObject.getString("msg"));
            } catch (JSONException e) {
                // Malformed JSON is only logged; no toast is shown and the screen stays open.
                e.printStackTrace();
            }
        } else
            ToastUtil.show(conversionAct.getActivity(), R.string.loadstr_netfalse);
    }
}
