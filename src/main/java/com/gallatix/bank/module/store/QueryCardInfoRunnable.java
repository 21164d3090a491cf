/*
 * Asks the card-reader driver to check for a card, passing fixed string arguments to checkCard.
 */
package com.gallatix.bank.module.store;

class QueryCardInfoRunnable implements Runnable {
	final StoreAddCreditCardActivity activity;


	QueryCardInfoRunnable(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mposDriver.checkCard("00", "00000000", "10000");
	}
}
