/*
 * Response body holding past card bindings as a list of CardHistoryListBean entries.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import java.util.List;

/**
 * 快捷历史绑卡信息实体
 * 
 */
public class InPacketqueryBankCardHistoryBody {

	/**
	 * Null until setCardHistoryList stores a list; the getter returns that same reference.
	 */
	private List<CardHistoryListBean> cardHistoryList;

	public List<CardHistoryListBean> getCardHistoryList() {
		return cardHistoryList;
	}

	public void setCardHistoryList(List<CardHistoryListBean> cardHistoryList) {
		this.cardHistoryList = cardHistoryList;
	}
}
