/*
 * A ViewPager whose touch handling can be switched off. While scanScrollEnabled is false, which is
 * the default, it neither intercepts nor consumes touches, so swipes don't change pages and only
 * calls from code such as setCurrentItem do.
 */
package com.meldetor.etommer.act.vote;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MViwePager extends ViewPager {
	
	private boolean scanScrollEnabled = false;

	public MViwePager(Context context) {
		super(context);
		
	}
	
	public MViwePager(Context context, AttributeSet attrs) { 
		super(context, attrs); 
		
	}  
	
	
	  public void setScanScroll(boolean scanScrollEnabled) {  
		  
	        this.scanScrollEnabled =scanScrollEnabled;  
	        
	    }  
	  
	  @Override  
	    public boolean onInterceptTouchEvent(MotionEvent ev) {  
	        
	        // Returning false leaves the touches to the child views.
	        return scanScrollEnabled ? super.onInterceptTouchEvent(ev) : false;  
	       
	    }  
	  
	    @Override  
	    public boolean onTouchEvent(MotionEvent ev) {  
	        return scanScrollEnabled ? super.onTouchEvent(ev) : false;  
	        
	    }  
	    @Override  
	    public void scrollTo(int x, int y) {  
	    	
	        super.scrollTo(x, y);  
	        
	    }  
	    @Override  
	    public void setCurrentItem(int item) {  
	    	
	        super.setCurrentItem(item);  
	        

	    } 
}
