/*
 * Holds the body of the bonus-detail reply. It carries the bonus's own amount, count, type, send
 * time and status, what is still unclaimed, a remark, the validity time and bonusPwd, plus a
 * BonusDetailListBean for each receiver. Every field is a String or a list stored as given, so
 * counts and amounts are never checked against each other.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import java.util.List;

public class InPacketqueryBonusDetailBody {
	/**
	 * The unclaimed count and amount are stored apart from bonusCount, bonusAmount and the list,
	 * and nothing derives one from the others. For a bonus with a count of 5 and 3 receivers
	 * listed, nothing here makes this read 2.
	 */
	private String notReceiveCount;
	private String notReceiveAmount;
	private String remark;
	private String validTime;
	private String bonusPwd;


	private String bonusAmount;
	private String bonusCount;
	private String bonusTypeDesc;
	private String sendTime;
	private String status;
	private String statusDesc;
	/**
	 * The setter stores the list reference as given, so later changes to that list show through
	 * the getter.
	 */
	private List<BonusDetailListBean> bonusDetailList;

	public String getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(String bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public String getBonusCount() {
		return bonusCount;
	}

	public void setBonusCount(String bonusCount) {
		this.bonusCount = bonusCount;
	}

	public String getBonusTypeDesc() {
		return bonusTypeDesc;
	}

	public void setBonusTypeDesc(String bonusTypeDesc) {
		this.bonusTypeDesc = bonusTypeDesc;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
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

	public List<BonusDetailListBean> getBonusDetailList() {
		return bonusDetailList;
	}

	public void setBonusDetailList(List<BonusDetailListBean> bonusDetailList) {
		this.bonusDetailList = bonusDetailList;
	}

	public String getNotReceiveCount() {
		return notReceiveCount;
	}

	public void setNotReceiveCount(String notReceiveCount) {
		this.notReceiveCount = notReceiveCount;
	}

	public String getNotReceiveAmount() {
		return notReceiveAmount;
	}

	public void setNotReceiveAmount(String notReceiveAmount) {
		this.notReceiveAmount = notReceiveAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getBonusPwd() {
		return bonusPwd;
	}

	public void setBonusPwd(String bonusPwd) {
		this.bonusPwd = bonusPwd;
	}
}
