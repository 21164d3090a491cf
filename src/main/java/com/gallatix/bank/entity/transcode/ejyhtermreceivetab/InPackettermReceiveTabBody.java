/*
 * Serves as the typed body of the termReceiveTab reply, carrying a single bill number as text.
 */
package com.gallatix.bank.entity.transcode.ejyhtermreceivetab;


public class InPackettermReceiveTabBody {

	private String billNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
}
