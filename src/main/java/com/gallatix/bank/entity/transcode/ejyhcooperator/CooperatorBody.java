/*
 * One statistics entry with a number, date and description as strings, plus a list of CooBodyView
 * items. InPacketCooperatorBody gathers these entries in its statisList.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperator;

import java.util.List;

public class CooperatorBody {

	private String statisNo;
	private String statisDate;
	private String statisDesc;
	private List<CooBodyView> bodyView;

	public String getStatisNo() {
		return statisNo;
	}

	public void setStatisNo(String statisNo) {
		this.statisNo = statisNo;
	}

	public String getStatisDate() {
		return statisDate;
	}

	public void setStatisDate(String statisDate) {
		this.statisDate = statisDate;
	}

	public String getStatisDesc() {
		return statisDesc;
	}

	public void setStatisDesc(String statisDesc) {
		this.statisDesc = statisDesc;
	}

	public List<CooBodyView> getBodyView() {
		return bodyView;
	}

	/**
	 * Stores the given list reference itself, so changes the caller later makes to that list show
	 * here.
	 */
	public void setBodyView(List<CooBodyView> bodyView) {
		this.bodyView = bodyView;
	}

}
