/*
 * On each layout pass, captures the card layout into the screenshot field, shows progress and
 * saves it on a new thread.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.view.ViewTreeObserver;

class ScanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SaoMaDownloadActivity activity;

	ScanLayoutListener(SaoMaDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// The capture must come before the thread starts, because the runnable reads screenshot.
		activity.screenshot = activity.captureView(activity.cardLayout);
		activity.showProgress(null);
		new Thread(new ScanDownloadRunnable(this)).start();
	}
}
