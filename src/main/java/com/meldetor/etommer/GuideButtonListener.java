/*
 * Login button handler on the guide's last page. It opens WXEntryActivity, stores guide = 1 in the
 * private "guide" preferences, then finishes the guide. commit() writes synchronously, so the flag
 * is saved before the guide closes.
 */
package com.meldetor.etommer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.meldetor.etommer.wxapi.WXEntryActivity;

class GuideButtonListener implements View.OnClickListener {

	final GuideAct guide;
	GuideButtonListener(GuideAct guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(guide.getActivity(), WXEntryActivity.class);
		guide.startActivity(intent);

		SharedPreferences preferences = guide.getSharedPreferences("guide", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("guide", 1);
		editor.commit();

		guide.finish();
	}

}
