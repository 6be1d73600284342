/*
 * Builds a dialog from the buttondialog layout with a title, an editable text field and up to two
 * buttons, set up through chained setters. The constructor inflates the layout once into
 * contentView, and the setters and both button listeners search it with findViewById. A button
 * click passes the clicked view and the dialog_content EditText to the caller's
 * DialogClickListener, then dismisses the dialog.
 */
package com.cn.yb.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.yb.dialog.LayoutIds;
import com.cn.yb.dialog.StyleIds;
import com.cn.yb.dialog.ViewIds;

public class ConfirmDialog extends Dialog {
	/**
	 * Root of the inflated layout; package-private so FirstButtonListener and SecondButtonListener
	 * can find the EditText in it.
	 */
	View contentView;

	public ConfirmDialog(Context context) {
		super(context, StyleIds.listdailog);
		// With a null parent the root's layout attributes have no parent to apply to;
		// setContentView below then makes this view the dialog's content.
		this.contentView = LayoutInflater.from(context).inflate(
				LayoutIds.buttondialog, null);
		this.setContentView(this.contentView);
	}

	/**
	 * Replaces the EditText's text; the user's edits come back later through the listener's
	 * editText argument.
	 */
	public void setContent(String text) {
		((EditText) this.contentView.findViewById(ViewIds.dialog_content)).setText(text);
	}

	/**
	 * 设置第一个按钮
	 * 
	 * @param listener 监听回调
	 * @param strRes 按钮文字的资源id,0时不修改文字
	 * @param color 按钮文字颜色，0时用默认颜色
	 * @return 返回自己，构成链式调用
	 */
	public ConfirmDialog setFirstButton(DialogClickListener listener, int strRes, int color) {
		Button bt = (Button) this.contentView.findViewById(ViewIds.dialog_bt);
		if(color !=0) {
			// color is a color resource id resolved through Resources.getColor, not a raw ARGB
			// value.
			bt.setTextColor(this.getContext().getResources().getColor(color));
		}
		if(strRes!=0) {
			bt.setText(strRes);
		}
		// Each call replaces any earlier click listener on this button.
		bt.setOnClickListener(new FirstButtonListener(this, listener));
		return this;
	}
	
	/**
	 * 设置第二个按钮，并显示它
	 * 
	 * @param listener 监听回调
	 * @param strRes 按钮文字的资源id,0时不修改文字
	 * @param color 按钮文字颜色，0时用默认颜色
	 * @return 返回自己，构成链式调用
	 */
	public ConfirmDialog setSecondButton(DialogClickListener listener, int strRes, int color) {
		// Same steps as setFirstButton but for dialog_bt2, plus making the button's parent view
		// visible before the click listener is set.
		Button bt = (Button)this.contentView.findViewById(ViewIds.dialog_bt2);
		if(color !=0) {
			bt.setTextColor(this.getContext().getResources().getColor(color));
		}
		if(strRes!=0) {
			bt.setText(strRes);
		}
		((View)bt.getParent()).setVisibility(View.VISIBLE);
		bt.setOnClickListener(new SecondButtonListener(this, listener));
		return this;
	}

	/**
	 * Overridden so the title goes into the layout's own dialog_title TextView instead of through
	 * the Dialog base implementation.
	 */
	@Override
	public void setTitle(int strRes) {
		((TextView) this.contentView.findViewById(ViewIds.dialog_title)).setText(strRes);
	}

	/**
	 * Same as setTitle(int) but takes the text directly.
	 */
	@Override
	public void setTitle(CharSequence title) {
		((TextView) this.contentView.findViewById(ViewIds.dialog_title)).setText(title);
	}
}
