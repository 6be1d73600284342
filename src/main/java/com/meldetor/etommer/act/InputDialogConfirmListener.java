/*
 * Button listener for an InviteDialog. It finds the dialog's text field, passes the clicked view
 * and that field to the wrapped DialogClickListener, and then dismisses the dialog.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;
import com.meldetor.etommer.R;

class InputDialogConfirmListener implements View.OnClickListener {

	InputDialogConfirmListener(InviteDialog dialog, DialogClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	private final DialogClickListener listener;

	final InviteDialog dialog;

	@Override
	public void onClick(View v) {
		EditText edt=(EditText) this.dialog.contentView.findViewById(R.id.dialog_content);
		this.listener.onClick(v,edt);
		// The dialog is dismissed after the listener returns, whatever happened there. It closes
		// even when the listener rejected the input.
		dialog.dismiss();
	}

}
