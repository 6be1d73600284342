// Stand-in for the Dianru (点入) offer wall SDK's activity: a screen with the wall's title, a note that it
// has no tasks, and a back button. The caller passes int extra "type" (the wall's kind); it is not used.
package com.meldetor.etommer.sanfangjieru;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DRActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type extra is never read and no offers are loaded, while Dianru's wall activity
		// lists the tasks on offer.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView title = new TextView(this);
		title.setText("点入积分墙");
		title.setTextSize(20);
		layout.addView(title);
		TextView note = new TextView(this);
		note.setText("积分墙暂时没有可做的任务。");
		layout.addView(note);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(v -> finish());
		layout.addView(back);
		setContentView(layout);
	}
}
