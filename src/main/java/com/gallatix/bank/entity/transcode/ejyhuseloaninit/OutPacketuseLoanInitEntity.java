/*
 * Request body for the useLoanInit call, extending Requestbody, that carries the user's loginID.
 */
package com.gallatix.bank.entity.transcode.ejyhuseloaninit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 领取现金初始化
 *
 */
public class OutPacketuseLoanInitEntity extends Requestbody{
	//接口参数	useLoanInit
	//功能描述	获取领取现金功能初始化所需数据
	String loginID;
	/**
	 * Final and fixed at construction, so getFunctionName returns useLoanInit on every instance,
	 * whatever loginID holds.
	 */
	private final String functionName="useLoanInit";
	@Override
	public String getFunctionName() {
		return functionName;
	}
	public String getLoginID() {
		return loginID;
	}
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
