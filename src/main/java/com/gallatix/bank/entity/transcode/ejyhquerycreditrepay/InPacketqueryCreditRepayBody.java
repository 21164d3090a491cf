/*
 * Response body holding credit card repayment history as a list of CreditRepayListBean entries.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import java.util.List;

/**
 * 信用卡还款历史查询响应实体
 */
public class InPacketqueryCreditRepayBody {

	/**
	 * Null until setCreditRepayList is called.
	 */
	private List<CreditRepayListBean> creditRepayList;

	public List<CreditRepayListBean> getCreditRepayList() {
		return creditRepayList;
	}

	public void setCreditRepayList(List<CreditRepayListBean> creditRepayList) {
		this.creditRepayList = creditRepayList;
	}
}
