/*
 * Carries the result of a withdrawal-detail lookup as a mutable bean. Every field except the
 * progress list is a String, and each getter returns exactly what its setter last stored, or null
 * until then. Amounts, fee, times and status codes stay as text, so nothing is parsed, rounded or
 * validated here; callers must convert them before comparing or summing. The progress entries and
 * the free-text reason sit beside the summary fields, and nothing ties status to either.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import java.util.List;

/**
 * 提现接口返回
 *
 */
public class InPacketwithDrawDetailBody {
	
    private String applyTime;// 申请时间   
    private String withDrawType;// 提现渠道类型   
	/**
	 * Display title for the withdrawal type, stored on its own, so setting withDrawType does not
	 * change it and the reverse.
	 */
	private String typeTitle;
	private String withDrawAmount; // 提现金额
	private String withDrawAccount;// 提现账户
	private String bankName;// 开户行名称
	private String cardName;// 户名
	private String fee;// 手续费
	private String realAmount;// 到账金额
	private String status;// 状态
	private String statusDesc; // 描述
	private String predictTime;// 预计到账时间
	private String orgNo;// 来源
	private String withDrawNo;// 流水号
	/**
	 * The setter stores the list reference itself, so changes made through the getter or the
	 * caller's list show up in this object; it stays null if never set.
	 */
	private List<ProgressBarList> progressBar;//进度条
	
	/**
	 * Free text with no link to status in this class; null unless set.
	 */
	private String reason;
	


	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getWithDrawType() {
		return withDrawType;
	}
	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}
	public String getTypeTitle() {
		return typeTitle;
	}
	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}
	public String getWithDrawAmount() {
		return withDrawAmount;
	}
	public void setWithDrawAmount(String withDrawAmount) {
		this.withDrawAmount = withDrawAmount;
	}
	public String getWithDrawAccount() {
		return withDrawAccount;
	}
	public void setWithDrawAccount(String withDrawAccount) {
		this.withDrawAccount = withDrawAccount;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getRealAmount() {
		return realAmount;
	}
	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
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
	public String getPredictTime() {
		return predictTime;
	}
	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}
	public String getOrgNo() {
		return orgNo;
	}
	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}
	public String getWithDrawNo() {
		return withDrawNo;
	}
	public void setWithDrawNo(String withDrawNo) {
		this.withDrawNo = withDrawNo;
	}
    public List<ProgressBarList> getProgressBar() {
        return progressBar;
    }
    public void setProgressBar(List<ProgressBarList> progressBar) {
        this.progressBar = progressBar;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
	
}
