/*
 * Background task that saves the screenshot stored on the download activity through saveQrImage.
 */
package com.gallatix.bank.module.mainpage_module4;

class ScanDownloadRunnable implements Runnable {

	final ScanLayoutListener listener;

	ScanDownloadRunnable(ScanLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity
				.saveQrImage(listener.activity.screenshot);
	}
}
