/*
 * Single-choice handler for ConversionAct's payout-time list. It makes the tapped option the only
 * checked item, stores it as selectedTime, then redraws the list and the screen.
 * ConversionAmountConfirmListener reads selectedTime and refuses amounts until it is set.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class ConversionItemSelectListener implements ItemClickCallback{

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<? extends ListItemBean> datas) {
		// 更新出现时间
		for (ApplyTimeItem item : activity.timeOptions) {
			// Every option is cleared before the tapped one is checked, so at most one option is
			// checked at a time.
			item.setChecked(false);
		}
		activity.timeOptions.get(position).setChecked(true);
		activity.selectedTime = activity.timeOptions.get(position);

		// 刷新显示时间
		activity.timeAdapter.notifyDataSetChanged();
		activity.refreshView();
	}
			ConversionItemSelectListener(ConversionAct activity) {
		this.activity = activity;
	}

	final ConversionAct activity;
	
}
