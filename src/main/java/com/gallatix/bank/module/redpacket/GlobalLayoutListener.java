/*
 * After a layout pass, captures the result screen's root view as a bitmap, shows progress, and
 * saves that bitmap on a new thread.
 */
package com.gallatix.bank.module.redpacket;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final GroupSendRedPacketResultActivity activity;
	
	GlobalLayoutListener(GroupSendRedPacketResultActivity activity){
		this.activity = activity;
	}
	
	public void onGlobalLayout() {
		// Captured before the thread starts, since ShareImageRunnable reads ewmBitmap.
		activity.ewmBitmap = activity.captureLayout((ViewGroup)activity.rootView);
		activity.showProgress(null);
		new Thread(new ShareImageRunnable(this)).start();
	}
}
