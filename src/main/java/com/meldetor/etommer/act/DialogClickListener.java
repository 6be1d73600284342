/*
 * Adapts a plain click on the invite dialog's first button into the input-dialog listener's
 * callback, handing it the clicked view together with the dialog's content EditText.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;

import com.meldetor.etommer.R;

class DialogClickListener implements View.OnClickListener {
	final InviteDialog owner; 
	private final com.cn.yb.dialog.input.DialogClickListener listener;

	DialogClickListener(InviteDialog owner, com.cn.yb.dialog.input.DialogClickListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v, (EditText) this.owner.contentView.findViewById(R.id.dialog_content));
	}
}
