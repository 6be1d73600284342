/*
 * Handles a finished avatar download on the home page. It puts a fixed arrow drawable into the
 * requesting ImageView and hands the downloaded bitmap to the fragment's circular avatar view.
 */
package com.meldetor.etommer.act;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.meldetor.etommer.R;

class AvatorLoadCallback extends BitmapAjaxCallback {
    final HomeFragment fragment;

    AvatorLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        // The ImageView that made the request shows the arrow icon, and the avatar itself is drawn
        // by avatorView.
        iv.setImageResource(R.drawable.arrow_l);
        fragment.avatorView.setAvator(bm);
    }
}
