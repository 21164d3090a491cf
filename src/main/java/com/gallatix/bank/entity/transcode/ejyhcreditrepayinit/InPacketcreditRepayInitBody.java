/*
 * Wraps a single list of RepayTypeListBean items, which stays null until it is set.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepayinit;

import java.util.List;

public class InPacketcreditRepayInitBody {

	private List<RepayTypeListBean> repayTypeList;

	public List<RepayTypeListBean> getRepayTypeList() {
		return repayTypeList;
	}

	public void setRepayTypeList(List<RepayTypeListBean> repayTypeList) {
		this.repayTypeList = repayTypeList;
	}

}
