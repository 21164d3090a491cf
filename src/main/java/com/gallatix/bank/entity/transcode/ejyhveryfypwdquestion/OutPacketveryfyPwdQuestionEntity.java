/*
 * Request body for the veryfyPwdQuestion call, sending a login ID with a list of
 * question-and-answer entries. The table marks both as required, but the setters accept null or
 * empty values unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

import java.util.List;

/**
 * 密码问题校验		veryfyPwdQuestion
 *
 */
public class OutPacketveryfyPwdQuestionEntity extends Requestbody {
	/**
	 * 	  
	参数	     类型	  必填	  示例
	*loginID	String	是	
	*questionList[]	obj	是	
	
	 */
	private String loginID;
	private List<QuestionAnswerListEntity> questionList;
	private final String functionName="veryfyPwdQuestion";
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
	/**
	 * Returns the list reference held by this object, so later edits to that list are seen through
	 * this object as well.
	 */
	public List<QuestionAnswerListEntity> getQuestionList() {
		return questionList;
	}
	public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
		this.questionList = questionList;
	}
	
	
}
