package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

/**
 * Does not extend Requestbody. It carries a fixed function name and a memberCode.
 */
public class OutPacketgetActiveInfoEntity {

	private final String functionName = "getActiveInfo";
	/**
	 * A boxed Long, so it is null until set rather than zero.
	 */
	private Long memberCode;//商户号
	
	public String getFunctionName() {
		return functionName;
	}
	public Long getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(Long memberCode) {
		this.memberCode = memberCode;
	}
	
	
	
	
}
