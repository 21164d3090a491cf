/*
 * ScrollView that passes each over-scroll event to an optional OnBooleanChangeListener, telling it
 * whether the vertical position was clamped.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScroll extends ScrollView{
	
	 private OnBooleanChangeListener listener;

	public BottomScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomScroll(Context context) {
		super(context);
	}

	 @Override
	 protected void onOverScrolled(int scrollX, int scrollY,
	                 boolean clampedX, boolean clampedY) {
	     super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	     // Over-scrolls at scrollY 0, the top, are not reported; a bottom over-scroll arrives with
	     // a non-zero scrollY.
	     if(scrollY != 0 ){
	    	 if(listener !=null){
	    		 listener.onChange(clampedY);
	    	 }
	     }
	  }

	public void setOnScrollToBottomLintener(OnBooleanChangeListener listener) {
		this.listener = listener;
	}
	  
}
