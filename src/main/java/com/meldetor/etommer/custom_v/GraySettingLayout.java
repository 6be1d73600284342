/*
 * Grays out every view in this layout's subtree. ImageViews and TextView backgrounds get a colour
 * filter with saturation 0, and TextView text becomes dark grey. applyGray records the original
 * text colours and the icon ids as it goes. restoreColors later finds those views by id to undo
 * the changes, so it only affects views grayed by an earlier applyGray.
 */
package com.meldetor.etommer.custom_v;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetor.etommer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraySettingLayout extends LinearLayout {

	Map<Integer, ColorStateList> textColors = new HashMap<Integer, ColorStateList>();
	List<Integer> iconIds = new ArrayList<Integer>();

	public GraySettingLayout(Context context) {
		super(context);
	}

	public GraySettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraySettingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("ResourceAsColor")
	private void setGray(ViewGroup p) {
		for (int i = 0; i < p.getChildCount(); i++) {
			View child = p.getChildAt(i);
			// ImageView is checked before TextView and ViewGroup; any other leaf view is left
			// unchanged.
			if (child instanceof ImageView) {
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(
						colorMatrix);
				((ImageView) child).setColorFilter(grayColorFilter);
				// Views whose id is 0 are grayed but cannot be restored, because they are looked
				// up by id.
				if (child.getId() != 0)
					iconIds.add(child.getId());
			} else if (child instanceof TextView) {
				// Remember the original colors before graying out
				if (child.getId() != 0 && ((TextView) child).getTextColors() != null)
					textColors.put(child.getId(), ((TextView) child)
							.getTextColors());
				((TextView) child).setTextColor(getResources().getColor(R.color.dark_grey));
				Drawable d = ((TextView) child).getBackground();
				if (d != null) {
					ColorMatrix colorMatrix = new ColorMatrix();
					colorMatrix.setSaturation(0);
					ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(
							colorMatrix);
					d.setColorFilter(grayColorFilter);
				}
			} else if (child instanceof ViewGroup) {
				setGray((ViewGroup) child);
			}
		}
	}

	public void applyGray() {
		setGray(this);
	}

	public void restoreColors() {
		// The map and list are never cleared, so later restores revisit the same ids. Each id must
		// still resolve under this layout to a view of the recorded type.
		for (int id : textColors.keySet()) {
			TextView tv = (TextView) findViewById(id);
			Drawable d = tv.getBackground();
			if (d != null)
				d.clearColorFilter();
			tv.setTextColor(textColors.get(id));
		}
		for (int id : iconIds) {
			ImageView img = (ImageView) findViewById(id);
			img.clearColorFilter();
		}
	}
}
