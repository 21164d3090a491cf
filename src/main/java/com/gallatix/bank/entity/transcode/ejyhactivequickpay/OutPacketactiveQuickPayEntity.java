/*
 * Request body for the activeQuickPay call, adding an activation code, login ID and scene code to
 * the fields inherited from Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhactivequickpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketactiveQuickPayEntity extends Requestbody
{
	private final String functionName = "activeQuickPay";
	private String activateCode;
	private String loginID;
	private String sceneCode;

	/**
	 * Returns the literal rather than reading the functionName field, so both hold the same text
	 * only while they are edited together.
	 */
	public String getFunctionName()
	{
		return "activeQuickPay";
	}

	public String getActivateCode()
	{
		return this.activateCode;
	}

	public void setActivateCode(String activateCode)
	{
		this.activateCode = activateCode;
	}

	public String getLoginID()
	{
		return this.loginID;
	}

	public void setLoginID(String loginID)
	{
		this.loginID = loginID;
	}

	public String getSceneCode()
	{
		return this.sceneCode;
	}

	public void setSceneCode(String sceneCode)
	{
		this.sceneCode = sceneCode;
	}
}
