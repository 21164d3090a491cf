/*
 * Adds a loginID and a cardSeq to Requestbody, under the fixed function name "delBankCard".
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketdelBankCardEntity extends Requestbody {

	private final String functionName = "delBankCard";

	/**
	 * These two fields have no private modifier, so classes in the same package can read or write
	 * them directly without the setters.
	 */
	String loginID;
	String cardSeq;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

}
