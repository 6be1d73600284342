/*
 * Runs once, after ListDialog's first global layout. If the content view's measured height equals
 * the window's visible frame height, it cuts the list height by one title height, or by two when
 * fullHeight is set, and then unregisters itself.
 */
package com.cn.yb.dialog.listdialog;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.cn.yb.dialog.ViewIds;

class FullLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ListDialog dialog;
	
	FullLayoutListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		this.dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// 内容占满可见区域时，缩短列表高度以留出标题空间
		if (this.dialog.contentView.getMeasuredHeight() == rect.bottom - rect.top) {
			if (this.dialog.fullHeight) {
				// Example: a list measured at 800 px with a 60 px title gets 680 px when
				// fullHeight is true and 740 px otherwise.
				this.dialog.listView.getLayoutParams().height = this.dialog.listView.getMeasuredHeight() - this.dialog.contentView.findViewById(ViewIds.pub_dialog_title).getMeasuredHeight()*2;
			} else {
				this.dialog.listView.getLayoutParams().height = this.dialog.listView.getMeasuredHeight() - this.dialog.contentView.findViewById(ViewIds.pub_dialog_title).getMeasuredHeight();
			}
		}
		// Removed even when no height is changed, so later layout passes are never rechecked.
		this.dialog.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
