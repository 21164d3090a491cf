/*
 * Response body for a bonus query: it pairs the query time with two lists, one of sent bonus
 * records and one of received records, each set and read on its own.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import java.util.List;

/**
 * 红包查询响应实体
 */
public class InPacketqueryBonusBody {

	private String queryTime;// 查询时间  
	/**
	 * Sent and received records are kept apart, so a caller that needs both must read both
	 * getters.
	 */
	private List<BonusSendListBean> bonusSendList;//红包下发记录
	private List<BonusReceiveListBean> bonusReceiveList;//红包领取记录

	
	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public List<BonusSendListBean> getBonusSendList() {
		return bonusSendList;
	}

	public void setBonusSendList(List<BonusSendListBean> bonusSendList) {
		this.bonusSendList = bonusSendList;
	}

	public List<BonusReceiveListBean> getBonusReceiveList() {
		return bonusReceiveList;
	}

	public void setBonusReceiveList(List<BonusReceiveListBean> bonusReceiveList) {
		this.bonusReceiveList = bonusReceiveList;
	}

	
}
