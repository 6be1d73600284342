/*
 * Shows the user's point balance, its cash equivalent, the amount already withdrawn and the bound
 * Alipay account. It also routes taps to withdrawal, Alipay binding and record screens.
 * onCreateView sends a signed withdrawInfo request, and WithdrawInfoCallback stores the parsed
 * ConversionBean here and displays it. Later changes arrive through onPersonelInfo, which updates
 * the point balance, and through onActivityResult, which takes the bound account from the binding
 * screen and the updated bean from a successful withdrawal.
 */
package com.meldetor.etommer.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.ConversionBean;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换
 */
public class ConversionFragment extends TabFragment {
    AQuery query;
    View rootView;
    SportDialog loadingDialog;
    /**
     * Null until WithdrawInfoCallback sets it; the click listeners check for null before acting.
     */
    ConversionBean conversionBean;
    private int requestCode = 10000;

    /**
     * The cash figure divides in float, so 2550 points at 100 per unit show 25.5. A percent_number
     * of 0 yields Infinity, or NaN for a zero balance, instead of throwing.
     */
    void showConversion(ConversionBean conversionBean) {
        if (conversionBean != null) {
            query.id(R.id.txt_score).text(
                    conversionBean.getSurplus() + "");
            query.id(R.id.txt_cashnum).text(
                    "（"
                            + (conversionBean.getSurplus() * 1.0f / conversionBean
                            .getPercent_number()) + getString(R.string.rmb)
                            + "）");
            query.id(R.id.old_withdraw_rmb).text(
                    getString(R.string.old_withdraw_rmb) + ": "
                            + conversionBean.getOld_withdraw_rmb());
            query.id(R.id.txt_alipay).text(
                    conversionBean.getAlipay_account());
        }
    }

    private void bindClicks() {
        // 现金申请
        query.id(R.id.bt_cash_apply).clicked(new CashApplyClickListener(this));
        // 支付宝绑定
        rootView.findViewById(R.id.wrapper_alipay).setOnClickListener(new AlipayBindClickListener(this));
        // 积分记录
        rootView.findViewById(R.id.wrapper_score_record).setOnClickListener(new ScoreListClickListener(this));
        // 提现记录
        rootView.findViewById(R.id.wrapper_apply_record).setOnClickListener(new ApplyRecordClickListener(this));
    }

    @Override
    public void onPageLeave() {
    }

    @Override
    public void onPersonelInfo(MyPersonelInfo myPersonelInfo) {
        updateFromInfo(myPersonelInfo);
    }

    /**
     * This only has an effect once conversionBean exists. Until then, the incoming surplus is
     * dropped and the next withdrawInfo response provides the balance.
     */
    private void updateFromInfo(MyPersonelInfo myPersonelInfo) {
        if (this.conversionBean != null) {
            if (null != myPersonelInfo) {
                this.conversionBean.setSurplus(myPersonelInfo.getSurplus());
                showConversion(this.conversionBean);
            }
        }
    }

    /**
     * 请求提现数据
     */
    private void requestWithdrawInfo() throws JSONException {
        // The request is an envelope with an action name and a params object. Its secret is built
        // by ApiSigner from the action, the member id and the type value "2" also sent in params.
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        int user_id = PersonInfoDb.loadInfo(getActivity()).getUserId();
        params.put("member_id", user_id);
        params.put("access_token", SessionStore.token);
        params.put("type", "2");
        params.put("secret", ApiSigner.sign("withdrawInfo-", user_id + "-", "2"));
        json.put("action", "withdrawInfo");
        json.put("params", params);
        // The reply is handled asynchronously by WithdrawInfoCallback, which replaces
        // conversionBean.
        query.post("https://www.service.example/api.php", json, String.class, new WithdrawInfoCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Returned by BoundAlipayAct; both the label and the bean are updated so that
            // CashApplyClickListener sees the new account.
            if (requestCode == 0) {//绑定支付宝
                query.id(R.id.txt_alipay).text(
                        data.getStringExtra("account"));
                conversionBean.setAlipay_account(data
                        .getStringExtra("account"));
                conversionBean.setAlipay_name(data
                        .getStringExtra("name"));
            } else if (requestCode == 100) {//申请成功
                // The returned bean already has the deducted surplus from CashApplyCallback.
                conversionBean = (ConversionBean) data
                        .getSerializableExtra("ConversionBean");
                showConversion(conversionBean);
                //刷新首页积分
                ((MainActivity) getActivity()).getPersonelInfo()
                        .setSurplus(conversionBean.getSurplus());
                ((MainActivity) getActivity()).refreshPersonelInfo(true);
            }
        }
    }

    /**
     * This builds the views, wires the clicks and seeds the display. It prefers the activity's
     * in-memory info and falls back to the stored copy. The network request comes last, after
     * query exists, because requestWithdrawInfo posts through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_conversion, null);
        query = new AQuery(rootView);
        loadingDialog = new SportDialog(getActivity());
        bindClicks();
        MyPersonelInfo personelInfo = ((MainActivity) getActivity()).getPersonelInfo();
        if (null != personelInfo)
            updateFromInfo(personelInfo);
        else
            updateFromInfo(PersonInfoDb.loadInfo(getActivity()));
        try {
            requestWithdrawInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
