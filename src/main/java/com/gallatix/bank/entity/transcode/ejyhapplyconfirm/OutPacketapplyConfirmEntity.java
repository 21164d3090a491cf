/*
 * Request entity for the "applyConfirm" function. Callers fill in the login, application number,
 * operation flag, account password and signature through the setters, and getFunctionName reports
 * the fixed name declared here. Every data field is a plain string left null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyconfirm;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyConfirmEntity extends Requestbody {

	/**
	 * Final and initialised inline, so every instance reports the same name and no setter can
	 * change it.
	 */
	private final String functionName = "applyConfirm";
	private String loginID;
	private String applyNo;
	private String oprFlag;
	private String acctPwd;
	private String signature;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

	public String getOprFlag() {
		return oprFlag;
	}

	public void setOprFlag(String oprFlag) {
		this.oprFlag = oprFlag;
	}

	public String getAcctPwd() {
		return acctPwd;
	}

	public void setAcctPwd(String acctPwd) {
		this.acctPwd = acctPwd;
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}
}
