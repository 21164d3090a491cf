package com.gallatix.bank.entity.transcode.ejyhwalletaccount;

/**
 * 电子账户		walletAccount
 *
 */
public class InPacketwalletAccountBody{
	
	/*targetStauts	String	是	钱包最终状态
		acctBalance	String	否	账户余额
		limitAmount	String	否	可用余额
		limitCnt	String	否	可用额度
		payeeAvatar	String	否	电子账户收款人头像
		payeeName	String	否	电子账户收款人名
	 */
	private String targetStauts;
	/**
	 * Amounts stay strings as received and are never turned into numbers here. Only targetStauts
	 * is required, so the rest may be null. Per the table, limitAmount is the available balance
	 * and limitCnt the available limit.
	 */
	private String acctBalance;
	private String limitAmount;
	private String limitCnt;
	private String payeeAvatar;
	private String payeeName;
	
	
	public String getPayeeAvatar() {
		return payeeAvatar;
	}
	public void setPayeeAvatar(String payeeAvatar) {
		this.payeeAvatar = payeeAvatar;
	}
	public String getPayeeName() {
		return payeeName;
	}
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}
	public String getTargetStauts() {
		return targetStauts;
	}
	public void setTargetStauts(String targetStauts) {
		this.targetStauts = targetStauts;
	}
	public String getAcctBalance() {
		return acctBalance;
	}
	public void setAcctBalance(String acctBalance) {
		this.acctBalance = acctBalance;
	}
	public String getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	public String getLimitCnt() {
		return limitCnt;
	}
	public void setLimitCnt(String limitCnt) {
		this.limitCnt = limitCnt;
	}
	
}
