/*
 * Describes one statistics entry: its number, date, description text and a list of CooBodyView
 * items. Plain getters and setters store and return values unchanged, and nothing is checked.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import java.util.List;

public class CooperatorBody {

	private String statisNo; // 统计编号
	private String statisDate; // 统计日期
	private String statisDesc; // 描述
	/**
	 * Stored as the given reference without a copy, so changes the caller makes to that list show
	 * through this object.
	 */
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

	public void setBodyView(List<CooBodyView> bodyView) {
		this.bodyView = bodyView;
	}

}
