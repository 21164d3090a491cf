/*
 * Request object that adds a login id to the Requestbody fields; its function name is a final
 * constant with no setter, so every instance reports "getDeviceList".
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetDeviceListEntity extends Requestbody {
	private String loginId;
	private final String functionName = "getDeviceList";

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
}
