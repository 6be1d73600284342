/*
 * Do-nothing handler given as the invite-code dialog's second button, so pressing that button runs
 * no code of its own.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class EmptyDialogListener implements DialogClickListener{

	@Override
	public void onClick(View v, EditText edt) {
		
	}

	EmptyDialogListener(InviteCodeClickListener owner) {
		this.owner = owner;
	}

	final InviteCodeClickListener owner;

}
