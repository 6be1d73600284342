/*
 * Click handler for ConfirmDialog's first button. It passes the button and the dialog_content
 * EditText to the caller's DialogClickListener, then dismisses the dialog.
 */
package com.cn.yb.dialog.input;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.ViewIds;

class FirstButtonListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	private final DialogClickListener listener;

	FirstButtonListener(ConfirmDialog dialog,
			DialogClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View obj) {
		this.listener.onClick(obj,
				(EditText) this.dialog.contentView.findViewById(ViewIds.dialog_content));
		// Dismissed only after the callback returns, so the callback can still read the EditText.
		this.dialog.dismiss();
	}
}
