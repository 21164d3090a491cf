/*
 * Forms the innermost level of the splitProfitDetail reply. SplitProfitTransListBody holds a list
 * of these, and each gives a description, amount, count and split profit amount as text.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

/**
 * One fee line of a split profit.
 */
public class FeeDetailListBody {
	private String feeDesc;
	/**
	 * The amounts and the count are strings, so nothing here sums them or ties
	 * feeSplitProfitAmount to feeAmount or feeCount.
	 */
	private String feeAmount;
	private String feeCount;
	private String feeSplitProfitAmount;

	public String getFeeDesc() {
		return feeDesc;
	}

	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getFeeCount() {
		return feeCount;
	}

	public void setFeeCount(String feeCount) {
		this.feeCount = feeCount;
	}

	public String getFeeSplitProfitAmount() {
		return feeSplitProfitAmount;
	}

	public void setFeeSplitProfitAmount(String feeSplitProfitAmount) {
		this.feeSplitProfitAmount = feeSplitProfitAmount;
	}
}
