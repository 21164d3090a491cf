/*
 * Carries a setEmailAndPro request: loginID, email, realName and a list of question-answer
 * entries. getFunctionName returns the constant setEmailAndPro.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

import java.util.List;

/**
 * Request of the setEmailAndPro transaction.
 */
public class OutPacketsetEmailAndProEntity {

	private final String functionName = "setEmailAndPro";
	private String loginID;
	private String email;
	private String realName;
	/**
	 * Fully qualified because the element type lives in the ejyhveryfypwdquestion package and is
	 * not imported. The list reference is stored as given, so later changes to the caller's list
	 * show up here.
	 */
	private List<com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity> questionList;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public List<com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity> questionList) {
		this.questionList = questionList;
	}
}
