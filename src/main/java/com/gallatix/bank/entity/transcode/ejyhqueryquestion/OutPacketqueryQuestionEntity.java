/*
 * Carries the queryQuestion request, a num and a query type, with the transaction name fixed by a
 * final field. The class extends no base type.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;


/**
 * Request of the queryQuestion transaction.
 */
public class OutPacketqueryQuestionEntity {

	private final String functionName = "queryQuestion";
	private String num;
	private String queryType;

	public String getFunctionName() {
		return functionName;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
}
