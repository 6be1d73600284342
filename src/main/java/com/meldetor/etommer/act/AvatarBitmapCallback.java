/*
 * Bitmap callback that PersonelTabFragment passes to AQuery when it loads the avatar URL. AQuery
 * calls it with the loaded bitmap, and it puts a rounded copy into the target view.
 */
package com.meldetor.etommer.act;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.meldetor.etommer.util.BitmapUtils;

/**
 * Shows the loaded avatar through BitmapUtils.toRoundedBitmap rather than as loaded.
 */
class AvatarBitmapCallback extends BitmapAjaxCallback{

	@Override
	protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
		// If either the view or the bitmap is null, the view is left as it is and nothing is set.
		if (iv != null && bm != null) {
			iv.setImageBitmap(BitmapUtils.toRoundedBitmap(bm, 100000f));
		}
	}

	AvatarBitmapCallback(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;
}
