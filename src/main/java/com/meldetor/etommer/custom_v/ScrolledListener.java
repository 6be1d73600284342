/*
 * Callback interface that ScrollWebView reports to; the pull distance arrives as a float.
 */
package com.meldetor.etommer.custom_v;

/**
 * ScrollWebView's pull at the top of the page: the running total while the finger moves, and
 * the total once it is lifted.
 */
public interface ScrolledListener {

	void onScrolled(float dis);

	void onReleased(float dis);
}
