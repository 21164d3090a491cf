/*
 * Response body for the question list query, wrapping a list of QuestionListEntity entries.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import java.util.List;

/**
 * 问题列表查询响应实体
 */
public class InPacketqueryQuestionBody {
	/**
	 * Null until setQuestionList runs; the getter returns the stored list as it is.
	 */
	private List<QuestionListEntity> questionList;

	public List<QuestionListEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionListEntity> questionList) {
		this.questionList = questionList;
	}

}
