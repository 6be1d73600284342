package com.meldetor.etommer;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;
import com.meldetor.etommer.util.ActivityStack;

class CancelClickListener implements DialogClickListener {
		private final int type;

		CancelClickListener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View view, EditText userInput) {
			if(this.type == 1){
				ActivityStack.finishAll();
			}
		}
	}
