/*
 * Forms the middle level of the splitProfitDetail reply: one entry per transaction kind, with its
 * description, amount, count and split profit amount. Each entry also holds the FeeDetailListBody
 * lines that break it down. Values are text, and the list is stored and returned as the same
 * reference without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import java.util.List;

/**
 * One transaction kind of a split profit.
 */
public class SplitProfitTransListBody {
	private String transDesc;
	private String transAmount;
	private String transCount;
	private String transSplitProfitAmount;
	/**
	 * This is null until setFeeDetailList is called, so callers iterating it should check for null
	 * first.
	 */
	private List<FeeDetailListBody> feeDetailList;

	public String getTransDesc() {
		return transDesc;
	}

	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransCount() {
		return transCount;
	}

	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}

	public String getTransSplitProfitAmount() {
		return transSplitProfitAmount;
	}

	public void setTransSplitProfitAmount(String transSplitProfitAmount) {
		this.transSplitProfitAmount = transSplitProfitAmount;
	}

	public List<FeeDetailListBody> getFeeDetailList() {
		return feeDetailList;
	}

	public void setFeeDetailList(List<FeeDetailListBody> feeDetailList) {
		this.feeDetailList = feeDetailList;
	}
}
