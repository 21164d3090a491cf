/*
 * Request body for the grabBonusSub call, holding a login name and a bonus password next to a
 * constant function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 抢红包
 */
public class OutPacketgrabBonusSubEntity extends Requestbody {
	/**
	 * Set once per instance with no setter, so getFunctionName always returns grabBonusSub.
	 */
	private final String functionName = "grabBonusSub";
	private String loginID;//用户登录名
	private String bonusPwd;//红包口令

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return this.loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBonusPwd() {
		return this.bonusPwd;
	}

	public void setBonusPwd(String bonusPwd) {
		this.bonusPwd = bonusPwd;
	}
}
