/*
 * Cancel handler for the update dialog: when forceUpdate is 1 it calls ActivityStack.finishAll(),
 * so declining a forced update leaves the app. Any other value does nothing.
 */
package com.meldetor.etommer;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;
import com.meldetor.etommer.util.ActivityStack;

class CancelClickListener implements DialogClickListener {
		private final int forceUpdate;

		CancelClickListener(int forceUpdate) {
			this.forceUpdate = forceUpdate;
		}

		@Override
		public void onClick(View view, EditText userInput) {
			if(this.forceUpdate == 1){
				ActivityStack.finishAll();
			}
		}
	}
