// Stand-in for the Domob (多盟) offer wall SDK (cn.dow.android.DOW): show() opens a dialog saying the wall
// has no tasks, which the member closes.
package cn.dow.android;

import android.app.AlertDialog;
import android.content.Context;

public class DOW {

	public static DOW getInstance(Context context) {
		return new DOW();
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle("多盟积分墙").setMessage("积分墙暂时没有可做的任务。")
				.setPositiveButton("关闭", null).show();
	}
}
