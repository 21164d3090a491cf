/*
 * Response body wrapping one list of AppreciationList entries.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import java.util.List;

/**
 * @description 返回分润查询列表
 */
public class InPacketappreciationListBody {
	/**
	 * Package-private rather than private, so classes in this package can reach it directly.
	 */
	List<AppreciationList> appreciationList;

	public List<AppreciationList> getAppreciationList() {
		return appreciationList;
	}

	public void setAppreciationList(List<AppreciationList> appreciationList) {
		this.appreciationList = appreciationList;
	}

}
