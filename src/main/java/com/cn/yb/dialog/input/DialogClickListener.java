package com.cn.yb.dialog.input;

import android.view.View;
import android.widget.EditText;

/**
 * Shared by both ConfirmDialog buttons; the clicked view tells which one fired.
 */
public interface DialogClickListener {

	/**
	 * 点击按钮时的回调函数
	 * @param obj 按钮对象
	 * @param editText 编辑框对象，以返回内容。
	 */
	void onClick(View obj, EditText editText);

}
