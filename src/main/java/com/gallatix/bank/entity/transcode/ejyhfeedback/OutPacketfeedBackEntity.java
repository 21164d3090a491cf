/*
 * Adds a loginID and the ideaType, ideaDesc and content text to Requestbody. The fields are set
 * and read through plain accessors with no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhfeedback;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketfeedBackEntity extends Requestbody {

	/**
	 * Final and never reassigned, so getFunctionName always returns "feedBack".
	 */
	private final String functionName = "feedBack";
	private String loginID;//用户ID
	/**
	 * Any String is accepted; no list of allowed categories is checked here.
	 */
	private String ideaType;//意见分类
	private String ideaDesc;//意见描述
	private String content;//内容

	public String getFunctionName() {
		return functionName;
	}

	public String getIdeaType() {
		return ideaType;
	}

	public void setIdeaType(String ideaType) {
		this.ideaType = ideaType;
	}

	public String getIdeaDesc() {
		return ideaDesc;
	}

	public void setIdeaDesc(String ideaDesc) {
		this.ideaDesc = ideaDesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
