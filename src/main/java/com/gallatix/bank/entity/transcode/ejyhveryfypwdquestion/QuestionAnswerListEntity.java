/*
 * Holds one question and answer pair for the veryfyPwdQuestion package: a question id and the
 * answer text, both plain strings with accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;


public class QuestionAnswerListEntity {

	private String questionID;
	private String answer;

	public String getQuestionID() {
		return questionID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
