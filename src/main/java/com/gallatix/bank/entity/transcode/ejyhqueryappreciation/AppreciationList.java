/*
 * Holds one entry of the appreciation list: a title, a summary, the apply time, the amount paid
 * and a status, all as plain text.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;


public class AppreciationList {

	private String titleName;
	private String summary;
	private String applyTime;
	/**
	 * The amount stays a String, so any arithmetic or formatting is up to whoever reads this bean.
	 */
	private String payAmount;
	private String status;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
