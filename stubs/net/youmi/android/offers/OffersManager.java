// Stand-in for the Youmi (有米) offer wall SDK (net.youmi.android.offers.OffersManager): showOffersWall()
// opens a dialog saying the wall has no tasks, which the member closes.
package net.youmi.android.offers;

import android.app.AlertDialog;
import android.content.Context;

public class OffersManager {

	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void showOffersWall() {
		new AlertDialog.Builder(context).setTitle("有米积分墙").setMessage("积分墙暂时没有可做的任务。")
				.setPositiveButton("关闭", null).show();
	}
}
