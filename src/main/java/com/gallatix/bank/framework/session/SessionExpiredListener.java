package com.gallatix.bank.framework.session;

/**
 * SessionExpiredReceiver calls this only on the activity that BankApp holds as currentActivity.
 */
public interface SessionExpiredListener {

	/**
	 * Called when session expired and broadcast was received.
	 */
	void onSessionExpired();
}
