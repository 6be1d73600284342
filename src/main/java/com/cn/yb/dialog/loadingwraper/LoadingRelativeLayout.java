/*
 * A RelativeLayout whose public show and hide methods all end in one private show call. On the
 * first call that method inflates a single state panel, adds it as the last child and keeps it in
 * stateView. Every later call rewrites the whole panel: image, text, progress bar and retry button
 * are each shown or hidden from that call's arguments alone. The resource-id overloads only turn
 * the string id into text through getContext before passing it on.
 */
package com.cn.yb.dialog.loadingwraper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.yb.dialog.DrawableIds;
import com.cn.yb.dialog.LayoutIds;
import com.cn.yb.dialog.ViewIds;

/**
 * 包裹列表或内容的布局，把加载、提示、重试几种状态(loading_progresslayout)盖在内容之上。
 */
public class LoadingRelativeLayout extends RelativeLayout {
	/**
	 * Null until the first show, hideLoading or message call; that first call inflates the panel,
	 * and every later call reuses it.
	 */
	private View stateView;

	public LoadingRelativeLayout(Context context) {
		super(context);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 显示加载中：进度条和文字 */
	public void showLoading(int strRes) {
		show(0, getContext().getString(strRes), true, null);
	}

	/** 隐藏所有状态 */
	public void hideLoading() {
		show(0, null, false, null);
	}

	public void showMessage(int strRes) {
		showMessage(getContext().getString(strRes));
	}

	public void showMessage(String msg) {
		show(0, msg, false, null);
	}

	public void showImageMessage(int imgRes, int strRes) {
		showImageMessage(imgRes, getContext().getString(strRes));
	}

	public void showImageMessage(int imgRes, String msg) {
		show(imgRes, msg, false, null);
	}

	/**
	 * 显示重试：图片(0时用默认图片)、文字和重试按钮
	 */
	public void showRetry(int imgRes, int strRes, View.OnClickListener listener) {
		show(imgRes == 0 ? DrawableIds.ic_loading_false : imgRes, getContext().getString(strRes), false, listener);
	}

	private void show(int imgRes, CharSequence text, boolean progress, View.OnClickListener retry) {
		if (stateView == null) {
			// Passing this as parent with attachToRoot false gives the panel RelativeLayout params
			// from its XML; addView puts it last, so it draws above the wrapped content.
			stateView = LayoutInflater.from(getContext()).inflate(LayoutIds.loading_progresslayout, this, false);
			addView(stateView);
		}
		ImageView img = (ImageView) stateView.findViewById(ViewIds.loading_img);
		TextView txt = (TextView) stateView.findViewById(ViewIds.loading_text);
		View bt = stateView.findViewById(ViewIds.loading_bt);
		// 0 means no image, since 0 is never a valid resource id, so the old drawable is left as
		// it was and only hidden.
		if (imgRes != 0) {
			img.setImageResource(imgRes);
		}
		img.setVisibility(imgRes != 0 ? View.VISIBLE : View.GONE);
		txt.setText(text);
		txt.setVisibility(text != null ? View.VISIBLE : View.GONE);
		stateView.findViewById(ViewIds.loading_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
		// A null listener also removes any handler left by an earlier showRetry, so a hidden
		// button keeps no old retry action.
		bt.setOnClickListener(retry);
		bt.setVisibility(retry != null ? View.VISIBLE : View.GONE);
	}
}
