/*
 * Opens the cash withdrawal screen, passing along the loaded ConversionBean. It only does so when
 * an Alipay account is bound; otherwise it shows a toast asking the user to bind one. The request
 * code 100 lets ConversionFragment pick up the updated bean afterwards.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldetor.etommer.custom_v.SingleClickListener;

class CashApplyClickListener extends SingleClickListener {
    final ConversionFragment fragment;

    CashApplyClickListener(ConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        // A null bean means the withdrawal info has not arrived yet, and the tap is ignored
        // silently.
        if (fragment.conversionBean != null) {
            if (fragment.conversionBean.getAlipay_account() != null && !fragment.conversionBean.getAlipay_account().equals("")) {
                Intent intent = new Intent(fragment.getActivity(), ConversionAct.class);
                intent.putExtra("ConversionBean", fragment.conversionBean);
                // 100 matches the success branch in ConversionFragment.onActivityResult.
                fragment.startActivityForResult(intent, 100);
            } else
                Toast.makeText(fragment.getActivity(), "亲，你还没绑定支付宝哦~", Toast.LENGTH_SHORT).show();
        }
    }
}
