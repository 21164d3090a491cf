/*
 * Holds one medal application record as plain strings, with getters and setters and no parsing or
 * checks.
 */
package com.gallatix.bank.module.medalapply;


public class MedalHistoryListBean {

	/**
	 * Every field starts null and the setters store whatever they are given, so readers must allow
	 * for null in any field the data did not fill.
	 */
	private String medalNo;
	private String medalName;
	private String applyTime;
	private String auditTime;
	private String status;
	private String statusDesc;
	private String refReason;

	public String getMedalNo() {
		return medalNo;
	}

	public void setMedalNo(String medalNo) {
		this.medalNo = medalNo;
	}

	public String getMedalName() {
		return medalName;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getRefReason() {
		return refReason;
	}

	public void setRefReason(String refReason) {
		this.refReason = refReason;
	}
}
