/*
 * Moves payloads through UserPreferenceCache in both directions. Incoming ciphertext is decrypted
 * and parsed into a ConfigEntity with formartEntity. Outgoing person-pay requests are built from
 * the logged-in user's data and then encrypted.
 */
package com.gallatix.bank.global.crypto;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.global.entity.ConfigEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.LogFactory;

public class EncryptedDataServiceImpl implements EncryptedDataService {
	private static EncryptedDataServiceImpl instance;
	private EncryptedDataServiceImpl(){

	}
	public static EncryptedDataServiceImpl getInstance(){
		return instance == null ? new EncryptedDataServiceImpl() : instance;
	}

	@Override
	public ConfigEntity decryptEntity(String s) {
		LogFactory.d("test1","LockHelper.getInstance().decryptString(string):"+UserPreferenceCache.getInstance().decryptText(s));
		return ConfigEntity.formartEntity(UserPreferenceCache.getInstance().decryptText(s));
	}

	@Override
	public String buildPersonPayRequest() {
		ConfigEntity personPay = new ConfigEntity();
		personPay.setTYPE("PERSONPAY");
		personPay.setOEM(Contant.MOBILE_CHANNEL);
		personPay.setLOGINID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		String personPayStr = UserPreferenceCache.getInstance().
				encryptText(personPay.toString());
		return personPayStr;
	}
}
