/*
 * Turns an encrypted string into a ConfigEntity and produces an encrypted person-pay request;
 * decrypt and decode just forward to decryptEntity.
 */
package com.gallatix.bank.global.crypto;

import com.gallatix.bank.global.entity.ConfigEntity;

public interface EncryptedDataService {
	ConfigEntity decryptEntity(String s);

	String buildPersonPayRequest();

	/** 同 decryptEntity */
	default ConfigEntity decrypt(String s) {
		return decryptEntity(s);
	}

	/** 同 decryptEntity */
	default ConfigEntity decode(String s) {
		return decryptEntity(s);
	}
}
