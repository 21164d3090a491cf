/*
 * Runnable that asks the activity's current reader device to check a card, using fixed arguments.
 */
package com.gallatix.bank.module.store;

class QueryBankCardTask implements Runnable {
	final StoreAddBankCardActivity activity;

	QueryBankCardTask(StoreAddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mposDevice.checkCard("00", "00000000",
				"10000");
	}
}
