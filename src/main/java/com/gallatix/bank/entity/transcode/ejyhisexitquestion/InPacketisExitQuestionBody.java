/*
 * Response body of the isExitQuestion call, holding a list of QuestionListEntity items and a
 * result string.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;

import java.util.List;

public class InPacketisExitQuestionBody {
	private List<QuestionListEntity> questionList;//密保问题列表
	private String result;//密保问题存在情况

	public List<QuestionListEntity> getQuestionList() {
		return questionList;
	}

	/**
	 * Keeps the given list reference as is and accepts null, so later changes to that list show
	 * through the getter.
	 */
	public void setQuestionList(List<QuestionListEntity> questionList) {
		this.questionList = questionList;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
