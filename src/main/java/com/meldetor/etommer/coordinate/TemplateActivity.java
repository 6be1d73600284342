/*
 * Base for screens that only name their layout. onCreate sets the content view from getLayoutId
 * right after the base setup, so subclasses can find views once super.onCreate returns.
 */
package com.meldetor.etommer.coordinate;

import android.os.Bundle;

import com.meldetor.etommer.BaseActivity;

/**
 * A screen whose layout comes from getLayoutId().
 */
public abstract class TemplateActivity extends BaseActivity {

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	/**
	 * Leaves the screen.
	 */
	public void goBack() {
		finish();
	}

	/**
	 * Loads the screen again.
	 */
	public void refresh() {
		// recreate destroys and rebuilds the activity, so onCreate runs again and any state that
		// was not saved is lost.
		recreate();
	}
}
