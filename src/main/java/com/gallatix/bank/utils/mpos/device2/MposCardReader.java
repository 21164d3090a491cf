/*
 * Declares what a card reader must offer: starting and closing it, state and type queries, card
 * checks and cancelling them, key serial retrieval, and building a PIN request.
 */
package com.gallatix.bank.utils.mpos.device2;

import com.gallatix.bank.utils.mpos.device.MposType;

public interface MposCardReader {
	
	void close();

	String requestKsn();

	String getSerial();

	void start2();
	
	void checkCard(String mTransType, String mCardNo,String mMoney);
	
	void cancelCheckCard();

	boolean isInitialized();

	void buildPinRequest(String pin, String mainCardNumber, String money);
	
	MposType getDeviceType();
	
	boolean isConnected();

}
