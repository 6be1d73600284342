/*
 * A white, vertical LinearLayout that can be shown, hidden, or animated open or shut by an
 * ExpandAnimator given this view and the direction. contentHeight holds the summed measured
 * heights of the children, recomputed after each single-argument addView. While locked is true,
 * hide and animate do nothing; show ignores the flag.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meldetor.etommer.R;

public class ExpandingLinearLayout extends LinearLayout {
	int contentHeight = 0;
	BaseAdapter adapter;
	boolean locked = false;

	public ExpandingLinearLayout(
			Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.color.white);
	}

	public ExpandingLinearLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.color.white);
	}

	public ExpandingLinearLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.color.white);
	}
	
	Handler handler = new Handler(new ExpandHandlerCallback(this));
	
	private void measureContentHeight() {
		contentHeight = 0;
		// Children are measured against a fixed exact width of 1000px rather than the real width,
		// so wrapped text may measure differently from the final layout.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(1000,
				MeasureSpec.EXACTLY);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);

		this.setMeasuredDimension(MeasureSpec.getSize(heightMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));

		// Measure all children
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);

		// Add view heights together
		for (int i = 0; i < this.getChildCount(); i++) {
			// Only measured heights are summed; child margins and this layout's padding are not
			// included.
			contentHeight += this.getChildAt(i).getMeasuredHeight();
		}
	}
	
	public void hide() {
		if (!locked) {
			this.setVisibility(View.GONE);
		}
	}
	
	public void animate(boolean expand) {
		if (!locked) {
			if (expand) {
				this.setVisibility(View.VISIBLE);
				// Expanding first makes the view visible at height 0, so the animation grows from
				// collapsed. This requires the view to already have layout params from a parent.
				getLayoutParams().height = 0;
				requestLayout();
			}
			new ExpandAnimator(this, expand).start();
		}
	}
	
	@Override
	public void addView(View child) {
		super.addView(child);
		// Only this one-argument overload recomputes contentHeight; children added through other
		// addView overloads, such as during inflation, are not counted until the next call here.
		measureContentHeight();
	}
	
	public void show() {
		this.setVisibility(View.VISIBLE);
	}
	
	public void setBaseAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
