/*
 * Store and real-name checks used when opening a shop. Every default method forwards to one
 * abstract method, except isCertValid, which asks the session directly whether real-name
 * verification passed.
 */
package com.gallatix.bank.global.store;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.base.AppBaseActivity;

public interface StoreCertChecker {
	boolean isStoreRegistered();
	Object checkRequirements();
	boolean registerStore();

	void startCertification(AppBaseActivity activity);

	/** 同 checkRequirements */
	default Object getResult() {
		return checkRequirements();
	}

	/** 实名认证是否有效 */
	default boolean isCertValid() {
		return ServiceLocator.getAccountState().isRealNameVerified();
	}

	/** 同 isStoreRegistered */
	default boolean isStoreOpened() {
		return isStoreRegistered();
	}

	/** 开店成功后更新店铺状态, 同 registerStore */
	default boolean refresh() {
		return registerStore();
	}

	default void startStoreCertification(AppBaseActivity activity) {
		startCertification(activity);
	}

	default void startRealNameAttestation(AppBaseActivity activity) {
		startCertification(activity);
	}
}
