/*
 * Response body for cooperator statistics details: a statistics date and a profit amount held as
 * strings, plus a list of title entries and a list of profit entries, each filled through its own
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import java.util.List;

/**
 * @description 合作方综合统计明细返回实体
 */
public class InPacketCooperatorDetailBody {
	private String statisDate;

	private String profitAmount;

	/**
	 * Holds whatever list is passed to setTitleBody and stays null until then; the getter returns
	 * that same reference.
	 */
	private List<CooTitleBody> titleBody;

	/**
	 * Filled and read separately from titleBody, so one list can be set without the other.
	 */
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
