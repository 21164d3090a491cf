/*
 * Serves as the typed body of the transferAccountInit reply. It holds a tips text plus the amount
 * bounds and fee settings, each as a string with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccountinit;


public class InPackettransferAccountInitBody {

	private String tips;
	/**
	 * The bounds and fees are strings, so nothing here parses them or checks that minAmount is at
	 * most maxAmount, or minFee at most maxFee.
	 */
	private String minAmount;
	private String maxAmount;
	private String feeValue;
	private String minFee;
	private String maxFee;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getMinFee() {
		return minFee;
	}

	public void setMinFee(String minFee) {
		this.minFee = minFee;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}
}
