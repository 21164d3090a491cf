/*
 * Reads the reader serial into psamCode and posts it to deviceHandler as message code 6, to be
 * handled on that handler's thread.
 */
package com.gallatix.bank.module.store;

class FetchCardInfoRunnable implements Runnable {
	final StoreAddCreditCardActivity activity;


	FetchCardInfoRunnable(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.psamCode = activity.mposDriver.getSerial();
		activity.deviceHandler.sendMessage(activity.deviceHandler.obtainMessage(6, activity.psamCode));
	}
}
