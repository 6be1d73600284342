/*
 * A ProgressBar that animates to a target value over 2000 ms with a randomly chosen interpolator.
 * setAnimProgress starts a worker thread that samples the interpolator each frame and posts the
 * values to handler, which sets the progress on the handler's thread. running keeps the worker
 * count to one; a call made while it runs only changes the target and the interpolator that the
 * worker reads.
 */
package com.meldetor.etommer.act.vote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;

import java.util.Random;

public class AnimProgress extends ProgressBar {

	public AnimProgress(Context context) {
		super(context);
	}

	public AnimProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	boolean running = false;

	Interpolator interpolator = null;

	/**
	 * Created with the view, so it runs on the thread that constructed it; what 1 carries a frame,
	 * and what 2 carries the final value and clears running.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				AnimProgress.this.setProgress(msg.arg1);
				return true;
			} else if (msg.what == 2) {
				AnimProgress.this.setProgress(msg.arg1);
				running = false;
				return true;
			}
			return false;
		}
	});

	private Interpolator getRandomInterpolator() {
		Interpolator in = null;
		Random r = new Random();
		// nextInt(4) yields 0 to 3, so one case always sets in and null is never returned.
		int num = r.nextInt(4);
		switch (num) {
		case 0:
			in = new BounceInterpolator();
			break;
		case 1:
			in = new OvershootInterpolator();
			break;
		case 2:
			in = new AccelerateDecelerateInterpolator();
			break;
		case 3:
			in = new AnticipateOvershootInterpolator();
			break;
		default:
			break;
		}
		return in;
	}

	int progress; 
	public void setAnimProgress(int proress) {
		interpolator = getRandomInterpolator();

		this.progress = proress;

		if (running) {
			return;
		}

		running = true;
		//启动线程动画
		new Thread(new Runnable() {
			@Override								
			public void run() {
			    long startTime = SystemClock.uptimeMillis();  
			    long endTime = startTime + 2000;
			    // One message per frame (about 16 ms) until 2000 ms have passed.
			    while (true) {
			      long now = SystemClock.uptimeMillis();
			      // Fraction of the 2000 ms, e.g. 1000 ms gives 0.5; AccelerateDecelerate maps
			      // that to 0.5, so a target of 80 shows 40. The overshoot kinds can pass 1.
			      float elapsed = (now - startTime) / (float) 2000;
			      float  value = interpolator.getInterpolation(elapsed);
			      int v =(int) (value * progress);
			      Message msg = handler.obtainMessage(1);
			      msg.arg1 = v; 
			      msg.sendToTarget();

			      if (now >= endTime ) {
			        break;
			      }        
			      SystemClock.sleep(16);
			    }
			    // The final message sets the exact target, whatever value the last frame gave.
			    Message msg = handler.obtainMessage(2);
			    msg.arg1 = progress; 
			    msg.sendToTarget();
				
			}
		}).start();
		
	}
}
