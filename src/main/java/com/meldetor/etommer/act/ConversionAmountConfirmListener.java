/*
 * Checks the amount picked in ConversionAct's amount dialog before accepting it. The checks run in
 * order: a payout time must be chosen, an Alipay account must be set, and the balance must cover
 * the cost. If all pass, the amount is stored in selectedAmount and the view is refreshed. Each
 * failed check shows a toast and leaves selectedAmount unchanged.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;
import com.meldetor.etommer.R;

import java.util.List;

class ConversionAmountConfirmListener implements ItemClickCallback{

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<? extends ListItemBean> datas) {
		if (activity.selectedTime == null) {
			Toast.makeText(activity.getActivity(), "还未设置到账时间", Toast.LENGTH_SHORT).show();
		} else {
			// The item text is parsed as a decimal integer. Text that is not a number throws
			// NumberFormatException here.
			int amount = Integer.valueOf(activity.amountDialog.getItem(position).toString());
			if (activity.conversionInfo.getAlipay_account() == null || activity.conversionInfo.getAlipay_account().equals("")) {
				Toast.makeText(activity.getActivity(), R.string.alipay_account_null, Toast.LENGTH_SHORT).show();
			} else {
				// The cost is percent_number times the amount. Example: surplus 500,
				// percent_number 100, amount 10 costs 1000, which is more than 500, so it is
				// rejected. An amount of 5 costs exactly 500 and is accepted.
				if (activity.conversionInfo.getSurplus() < (activity.conversionInfo.getPercent_number() * amount)) {
					Toast.makeText(activity.getActivity(), "没有足够的积分!", Toast.LENGTH_SHORT).show();
				} else {
					activity.selectedAmount = amount;
					activity.refreshView();
				}
			}
		}
	}

	ConversionAmountConfirmListener(ConversionAct activity) {
		this.activity = activity;
	}
	final ConversionAct activity;
	

}
