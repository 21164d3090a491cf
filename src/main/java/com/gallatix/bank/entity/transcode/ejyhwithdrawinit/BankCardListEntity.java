/*
 * Reuses every field of the card list class by inheritance and adds only defaultFlg, kept as an
 * unchecked string.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

/**
 * A withdrawal card: the bank card of the card list, with the flag of the default card ("1").
 */
public class BankCardListEntity extends com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity {
	private String defaultFlg;

	public String getDefaultFlg() {
		return defaultFlg;
	}

	public void setDefaultFlg(String defaultFlg) {
		this.defaultFlg = defaultFlg;
	}
}
