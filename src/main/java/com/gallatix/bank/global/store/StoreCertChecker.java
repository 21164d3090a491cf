package com.gallatix.bank.global.store;

import com.gallatix.bank.base.AppBaseActivity;

public interface StoreCertChecker {
	boolean isStoreRegistered();
	/**
	 * Returns a message string for the first unmet requirement, or true when all are met.
	 */
	Object checkRequirements();
	boolean registerStore();

	void startCertification(AppBaseActivity activity);
}
