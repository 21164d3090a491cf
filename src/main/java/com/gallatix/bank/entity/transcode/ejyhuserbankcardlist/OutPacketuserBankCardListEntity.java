/*
 * Request body for the userBankCardList call, carrying the login ID and a usage scene alongside a
 * fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 	用户银行卡信息		userBankCardList
 *
 */
public class OutPacketuserBankCardListEntity extends Requestbody{
	
		
	/*	loginID:String(必填)
		scene:String(必填)：使用场景
	 */
	@Override
	public String getFunctionName() {
		// Reading functionName here works even though the field is declared further down, because
		// declaration order does not limit access from methods.
		return functionName;
	}
	private String scene;
	private String loginID;
	private final String functionName="userBankCardList";
	
	public String getScene() {
		return scene;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public String getLoginID() {
		return loginID;
	}
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	
}
