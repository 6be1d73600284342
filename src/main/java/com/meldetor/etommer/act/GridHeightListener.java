/*
 * Sizes the home grid once, after its first layout pass, to two thirds of its width, and then
 * unregisters itself.
 */
package com.meldetor.etommer.act;

import android.view.ViewTreeObserver;

class GridHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment fragment;

    GridHeightListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Division happens before multiplication: a width of 1000 gives 333*2 = 666, and a width
        // of 1080 gives 720.
        fragment.gridView.getLayoutParams().height = fragment.gridView.getWidth() / 3 * 2;
        // Removing the listener stops the resize from repeating on later layout passes.
        fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
