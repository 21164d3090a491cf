/*
 * Holds one question as a questionID and questionName pair, both plain text, with no check that
 * the id is set.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;


public class QuestionListEntity {

	private String questionID;
	private String questionName;

	public String getQuestionID() {
		return questionID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}
}
