package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.listener.DialogButtonListener;
import com.meldetor.etommer.R;

class DialogClickListener implements View.OnClickListener {
	final InviteDialog owner; 
	private final DialogButtonListener listener;

	DialogClickListener(InviteDialog owner, DialogButtonListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onButtonClick(v, (EditText) this.owner.contentView.findViewById(R.id.dialog_content));
	}
}
