/*
 * Holds the body of the queryActiveCodeDredge reply: the date range and statistics day, the
 * overall code counts, and a per-provider list of ActiveCodeDredgeBody. Totals and list entries
 * are separate fields, so nothing here keeps the overall counts equal to the sum of the list.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

import java.util.List;

public class InPacketqueryActiveCodeDredgeBody {
	/**
	 * Dates are plain text; neither their format nor the order of start and end is checked.
	 */
	private String startDate;
	private String endDate;
	private String statisDay;
	private String activeCodeCount;
	private String activeCodeDredgeCount;
	private List<ActiveCodeDredgeBody> activateList;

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

	public String getActiveCodeCount() {
		return activeCodeCount;
	}

	public void setActiveCodeCount(String activeCodeCount) {
		this.activeCodeCount = activeCodeCount;
	}

	public String getActiveCodeDredgeCount() {
		return activeCodeDredgeCount;
	}

	public void setActiveCodeDredgeCount(String activeCodeDredgeCount) {
		this.activeCodeDredgeCount = activeCodeDredgeCount;
	}

	public List<ActiveCodeDredgeBody> getActivateList() {
		return activateList;
	}

	public void setActivateList(List<ActiveCodeDredgeBody> activateList) {
		this.activateList = activateList;
	}
}
