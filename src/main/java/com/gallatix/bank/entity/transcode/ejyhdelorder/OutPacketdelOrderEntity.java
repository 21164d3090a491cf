/*
 * Request entity carrying a loginID, a delType and an orderNo on top of Requestbody. Values pass
 * through the setters unchecked.
 */
package com.gallatix.bank.entity.transcode.ejyhdelorder;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketdelOrderEntity extends Requestbody {

	/**
	 * Final with no setter, so every instance reports "delOrder".
	 */
	private final String functionName = "delOrder";
	private String loginID;// 用户ID
	/**
	 * A free-form String; no set of accepted delete types is enforced here.
	 */
	private String delType;// 删除类型
	private String orderNo;// 订单号

	public String getFunctionName() {
		return functionName;
	}

	public String getDelType() {
		return delType;
	}

	public void setDelType(String delType) {
		this.delType = delType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

}
