/*
 * Draws a guided overlay: a dark layer with a transparent circle near the top right corner, and
 * guide pictures stacked below it, scaled to the view's width. Each touch release that comes at
 * least a second after the last accepted one moves step from 0 up to 3, and onDraw adds one more
 * picture per step. At step 3, only a release inside the last picture hides the view. Hiding
 * recycles the bitmaps and showing reloads them.
 */
package com.meldetor.etommer.act.bbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meldetor.etommer.R;
import com.meldetor.etommer.util.BitmapUtils;
import com.meldetor.etommer.util.DisplayUtil;

public class BbsGuide extends View {
	Bitmap guide1;
	Bitmap guide2;
	Bitmap guide3;
	Bitmap guide4;
	Bitmap guide5;
	
	Paint paint;
	
	float centerX;
	float centerY;
	int radius = 100;
	int step = 0;// 0 - 1 - 2 - 3
	/**
	 * Set at construction, so releases in the first second after the view is created are ignored.
	 */
	long lastClickTime = System.currentTimeMillis();
	
	/**
	 * Assigned only while drawing step 3; the step-3 touch case reads it and relies on that draw
	 * having happened.
	 */
	private Rect hotArea;
	
	public BbsGuide(Context context) {
		super(context);
		loadGuideBitmaps();
	}
	public BbsGuide(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadGuideBitmaps();
	}
	public BbsGuide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadGuideBitmaps();
	}
	
	public void loadGuideBitmaps() {
		// Loads nothing while hidden; setVisibility loads the pictures when the view becomes
		// visible.
		if(getVisibility() == View.VISIBLE) {
			guide1 = BitmapUtils.loadBitmap(getContext(), R.drawable.bbs_guide1, 1);
			guide2 = BitmapUtils.loadBitmap(getContext(), R.drawable.bbs_guide2, 1);
			guide3 = BitmapUtils.loadBitmap(getContext(), R.drawable.bbs_guide3, 1);
			guide4 = BitmapUtils.loadBitmap(getContext(), R.drawable.bbs_guide4, 1);
			guide5 = BitmapUtils.loadBitmap(getContext(), R.drawable.bbs_guide5, 1);
		}
	}
	
	public void setHighlight(float centerX, float centerY, int radius){
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if(getVisibility() == View.VISIBLE) {
			int left = DisplayUtil.dpToPx(getContext(), 30);
			int margin = DisplayUtil.dpToPx(getContext(), 10);
			// Example at density 2: left is 60px and margin is 20px, which puts the circle's
			// centre at (width - 80, 80) with radius 60.
			this.setHighlight(getMeasuredWidth() - left - margin, left + margin, left);
			Rect dstSrc = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
			
			paint = new Paint();
			Bitmap blackBitmap = Bitmap.createBitmap(getMeasuredWidth(),
					getMeasuredHeight(), Bitmap.Config.ARGB_4444);
			Canvas blackCanvas = new Canvas(blackBitmap);
			blackCanvas.drawColor(Color.parseColor("#BF000000"));// 先画出背景
			
			Canvas circleCanvas = new Canvas(blackBitmap);
			// 在背景上画一个透明的圆，形成透明的洞
			{
				// With SRC_IN the result takes the source colour wherever the layer is opaque, and
				// a transparent source has zero alpha, so the circle's pixels are cleared.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				paint.setColor(Color.TRANSPARENT);//以这个颜色填充，未定义区域
				paint.setAntiAlias(true);
				circleCanvas.drawCircle(centerX, centerY, radius, paint);
			}
			paint = new Paint();//这句不能少
			canvas.drawBitmap(blackBitmap, 0, 0, paint);// 把带洞的图画出来

			float margin15 = DisplayUtil.dpToPx(getContext(), 15);
			float margin5 = DisplayUtil.dpToPx(getContext(), 5);
			
			// Two radii below the centre is one radius below the circle's bottom edge.
			float startTop = centerY + radius * 2;
			// Every picture uses this one factor taken from guide1; guide5 is centred when it ends
			// up narrower than the view.
			float scale = getMeasuredWidth() * 1F/guide1.getWidth();
			Matrix m = new Matrix();
			m.setScale(scale, scale);
			m.postTranslate(0, startTop + margin15);
			canvas.drawBitmap(guide1, m, paint);
			
			m.reset();
			m.setScale(scale, scale);
			m.postTranslate(0, startTop + margin5 + guide1.getHeight() * scale);
			canvas.drawBitmap(guide2, m, paint);
			
			if(step > 0) {
				m.reset();
				m.setScale(scale, scale);
				// guide3 is drawn at guide2's position, so from step 1 on it covers guide2.
				m.postTranslate(0, startTop + margin5 + guide1.getHeight() * scale );
				canvas.drawBitmap(guide3, m, paint);
			}
			if(step > 1) {
				m.reset();
				m.setScale(scale, scale);
				m.postTranslate(0, startTop + margin5 +  guide1.getHeight() * scale + guide2.getHeight() * scale);
				canvas.drawBitmap(guide4, m, paint);
			}
			if(step > 2) {
				m.reset();
				m.setScale(scale, scale);
				int targetLeft = 0;
				if(guide5.getWidth() * scale < getMeasuredWidth()){
					targetLeft = (int) ((getMeasuredWidth() - guide5.getWidth() * scale) / 2.0F);
				}
				// guide5 goes below guide1, guide2 and guide4 plus a 15dp margin; guide3 adds no
				// height because it overlays guide2.
				int targetTop = (int) (startTop + guide4.getHeight() * scale + margin15 + guide1.getHeight() * scale + guide2.getHeight() * scale);
				// 整个图都是可点区域
				hotArea = new Rect(targetLeft, targetTop, getMeasuredWidth() - targetLeft, (int) (guide5.getHeight() * scale) + targetTop);
				m.postTranslate(targetLeft, targetTop);
				canvas.drawBitmap(guide5, m, paint);
			}
			super.onDraw(canvas);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(System.currentTimeMillis() >= lastClickTime + 1000) {
				lastClickTime = System.currentTimeMillis();
				switch (step) {
				case 0:
				case 1:
				case 2:
					break;
				// A release outside hotArea does nothing and step stays 3, so the last picture
				// remains on screen.
				case 3:
					if(hotArea.contains((int)event.getX(), (int)event.getY())){
						this.setVisibility(GONE);
					}
					break;
				default:
					this.setVisibility(GONE);
					break;
				}
				if(step != 3) {
					step++;
				}
				this.invalidate();
			}
		}
		// Every event is consumed, so while the overlay is shown, touches never reach the views
		// beneath it.
		return true;
	}
	
	@Override
	public void setVisibility(int visibility) {
		if(visibility == View.GONE || visibility == View.INVISIBLE) {
			// guide1 stands for all five because they are loaded together; null means they were
			// never loaded because the view was not visible.
			if(guide1 != null) {
				guide1.recycle();
				guide2.recycle();
				guide3.recycle();
				guide4.recycle();
				guide5.recycle();
			}
		} else {
			loadGuideBitmaps();
		}
		super.setVisibility(visibility);
	}

	/** Shows the guide from its first step: step 0, its pictures loaded, redrawn. */
	public void startGuide() {
		// Resets to the first step and reloads the pictures if the view is currently visible.
		step = 0;
		loadGuideBitmaps();
		invalidate();
	}
}
