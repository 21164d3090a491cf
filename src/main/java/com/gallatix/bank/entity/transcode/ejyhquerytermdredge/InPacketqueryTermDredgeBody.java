/*
 * Holds the body of the queryTermDredge reply: a date range and statistics day, the overall
 * termCount and termDredgeCount, and a list of QueryTermDredgeBody named activateList.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

import java.util.List;

public class InPacketqueryTermDredgeBody {
	/**
	 * Dates are text; neither their format nor their order is checked.
	 */
	private String startDate;
	private String endDate;
	private String statisDay;
	/**
	 * Totals and the list are separate fields, so nothing here keeps termCount equal to the list's
	 * size or sum.
	 */
	private String termCount;
	private String termDredgeCount;
	private List<QueryTermDredgeBody> activateList;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStatisDay() {
		return statisDay;
	}

	public void setStatisDay(String statisDay) {
		this.statisDay = statisDay;
	}

	public String getTermCount() {
		return termCount;
	}

	public void setTermCount(String termCount) {
		this.termCount = termCount;
	}

	public String getTermDredgeCount() {
		return termDredgeCount;
	}

	public void setTermDredgeCount(String termDredgeCount) {
		this.termDredgeCount = termDredgeCount;
	}

	public List<QueryTermDredgeBody> getActivateList() {
		return activateList;
	}

	public void setActivateList(List<QueryTermDredgeBody> activateList) {
		this.activateList = activateList;
	}
}
