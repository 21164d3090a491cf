/*
 * Serves as the typed body of the zeroFeeGatheringDetail reply. It holds the bill type and amount,
 * the target bank and card, creation and predicted times, a frozen status with its reason, and a
 * list of progress steps. Each value is stored exactly as given, with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import java.util.List;

public class InPacketzeroFeeGatheringDetailBody {
	private String typeName;
	/**
	 * billAmount is text, so no parsing or range check happens here, and an empty or malformed
	 * value is stored unchanged.
	 */
	private String billAmount;
	private String bankName;
	private String cardNo;
	private String orgNo;
	private String createTime;
	/**
	 * createTime and predictTime are separate strings, and nothing checks that the predicted time
	 * comes after the creation time.
	 */
	private String predictTime;
	private String frozenStatusDesc;
	private String reason;
	/**
	 * The steps are ZeroFeeGatheringDetailBody objects. The list reference is stored and returned
	 * as is, and stays null until setProgressBar is called.
	 */
	private List<ZeroFeeGatheringDetailBody> progressBar;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPredictTime() {
		return predictTime;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	public String getFrozenStatusDesc() {
		return frozenStatusDesc;
	}

	public void setFrozenStatusDesc(String frozenStatusDesc) {
		this.frozenStatusDesc = frozenStatusDesc;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public List<ZeroFeeGatheringDetailBody> getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(List<ZeroFeeGatheringDetailBody> progressBar) {
		this.progressBar = progressBar;
	}
}
