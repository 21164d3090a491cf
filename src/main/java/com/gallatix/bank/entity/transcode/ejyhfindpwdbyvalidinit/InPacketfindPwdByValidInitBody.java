/*
 * Holds two status values and three tip texts as plain Strings. Nothing here limits which status
 * codes may appear or links a status to its tip. Each field is null until its setter runs, and the
 * getters return values unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

public class InPacketfindPwdByValidInitBody {

	private String certStatus;//实名状态
	private String inpTips;//输入密码提示
	private String superCertStatus;//ocr状态
	private String supInpTips;//实名输入提示
	private String superTxTips;//ocr输入提示

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public String getInpTips() {
		return inpTips;
	}

	public void setInpTips(String inpTips) {
		this.inpTips = inpTips;
	}

	public String getSuperCertStatus() {
		return superCertStatus;
	}

	public void setSuperCertStatus(String superCertStatus) {
		this.superCertStatus = superCertStatus;
	}

	public String getSupInpTips() {
		return supInpTips;
	}

	public void setSupInpTips(String supInpTips) {
		this.supInpTips = supInpTips;
	}

	public String getSuperTxTips() {
		return superTxTips;
	}

	public void setSuperTxTips(String superTxTips) {
		this.superTxTips = superTxTips;
	}
}
