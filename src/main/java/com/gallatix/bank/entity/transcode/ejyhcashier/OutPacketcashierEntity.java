/*
 * Request object for the "cashier" function that holds an order number and a login ID.
 * getFunctionName overrides Requestbody's method and returns the fixed name kept in the final
 * field.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcashierEntity extends Requestbody {
	
	private final String functionName = "cashier";
	private String orderNo;
	private String loginID;
	
    @Override
    public String getFunctionName() {
        return functionName;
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
