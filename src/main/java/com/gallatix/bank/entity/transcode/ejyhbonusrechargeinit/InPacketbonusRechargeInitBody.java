/*
 * Reply body holding an account amount and a tips text. The amount stays a string, so callers must
 * parse it before any arithmetic.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;


public class InPacketbonusRechargeInitBody {

	private String acctAmount;
	private String tips;

	public String getAcctAmount() {
		return acctAmount;
	}

	public void setAcctAmount(String acctAmount) {
		this.acctAmount = acctAmount;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
