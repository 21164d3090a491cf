/*
 * Holds a statistics date, a profit amount kept as text, and two lists of CooTitleBody and
 * CooProfitList items. It has no logic: each setter stores the reference it is given and each
 * getter returns it unchanged, so any field stays null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatordetail;

import java.util.List;

public class InPacketCooperatorDetailBody {

	private String  statisDate;//统计日期
	/**
	 * The amount is a String, so no numeric format, sign or scale is checked here.
	 */
	private String  profitAmount;
	private List<CooTitleBody> titleBody;
	private List<CooProfitList> profitList;
	public String getStatisDate() {
		return statisDate;
	}
	public void setStatisDate(String statisDate) {
		this.statisDate = statisDate;
	}
	public String getProfitAmount() {
		return profitAmount;
	}
	public void setProfitAmount(String profitAmount) {
		this.profitAmount = profitAmount;
	}
	public List<CooTitleBody> getTitleBody() {
		return titleBody;
	}
	public void setTitleBody(List<CooTitleBody> titleBody) {
		this.titleBody = titleBody;
	}
	public List<CooProfitList> getProfitList() {
		return profitList;
	}
	public void setProfitList(List<CooProfitList> profitList) {
		this.profitList = profitList;
	}
	
	
}
