package com.meldetor.etommer.act.vote;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager with swipe paging off until setScanScroll(true). Code can still change pages through
 * setCurrentItem.
 */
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
	    public boolean onInterceptTouchEvent(MotionEvent arg0) {  
	        
	        // Returning false from both touch methods leaves all touches to the children and stops
	        // drag paging.
	        return scanScrollEnabled ? super.onInterceptTouchEvent(arg0) : false;  
	       
	    }  
	  
	    @Override  
	    public boolean onTouchEvent(MotionEvent arg0) {  
	        return scanScrollEnabled ? super.onTouchEvent(arg0) : false;  
	        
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
