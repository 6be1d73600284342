/*
 * Opens the Alipay binding screen from the conversion page once the fragment's withdrawal data has
 * loaded. It passes the current account and name when an account is already bound, so the screen
 * can show them. Request code 0 is what ConversionFragment.onActivityResult matches to store the
 * returned account and name.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.custom_v.SingleClickListener;

class AlipayBindClickListener extends SingleClickListener {
    final ConversionFragment fragment;

    AlipayBindClickListener(ConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        // conversionBean stays null until WithdrawInfoCallback fills it, so taps before the first
        // response do nothing.
        if (fragment.conversionBean != null) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(),
                    BoundAlipayAct.class);
            // An empty account counts as unbound, and no extras are sent for it.
            if (fragment.conversionBean.getAlipay_account() != null
                    && !fragment.conversionBean.getAlipay_account().equals("")) {
                intent.putExtra("account", fragment.conversionBean.getAlipay_account());
                intent.putExtra("name", fragment.conversionBean.getAlipay_name());
            }
            fragment.startActivityForResult(intent, 0);
        }
    }
}
