/*
 * Holds one question entry as a mutable bean with an int id, the question text and its answer.
 * Each value is read and written only through its getter and setter pair.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;


public class QuestionSpecDto {

	/**
	 * An unset id reads as 0, which is the same value as an explicit 0.
	 */
	private int questionID;
	private String questionName;
	private String answer;

	public int getQuestionID() {
		return questionID;
	}

	public void setQuestionID(int questionID) {
		this.questionID = questionID;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
