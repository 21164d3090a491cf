/*
 * Response body of the isProvider call, holding a branch flag and a web URL as plain strings with
 * no validation or conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

public class InPacketisProviderBody {
	private String branchFlag;
	private String webUrl;
	//是否成功入金标志  0：未认证  1：已通过  2：未通过  3：已提交
	public String getBranchFlag() {
		return branchFlag;
	}

	public void setBranchFlag(String branchFlag) {
		this.branchFlag = branchFlag;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}
