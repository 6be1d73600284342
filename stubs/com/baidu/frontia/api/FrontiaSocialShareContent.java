// Stand-in for Baidu Frontia's FrontiaSocialShareContent: what a share carries (the stand-in sends nothing).
package com.baidu.frontia.api;

import android.graphics.Bitmap;

public class FrontiaSocialShareContent {

	/**
	 * Keeps nothing, while real Frontia stores each value for the share.
	 */
	public void setTitle(String title) {
	}

	public void setContent(String content) {
	}

	public void setLinkUrl(String linkUrl) {
	}

	public void setImageData(Bitmap imageData) {
	}
}
