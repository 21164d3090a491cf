/*
 * Response body carrying the bonus list as BonusRechargeListBean entries.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge;

import java.util.List;

/**
 * 红包列表查询响应实体
 */
public class InPacketqueryBonusRechargeBody {

	/**
	 * Stays null until the setter runs; the getter returns the stored reference.
	 */
	private List<BonusRechargeListBean> bonusRechargeList;//红包列表

	public List<BonusRechargeListBean> getBonusRechargeList() {
		return bonusRechargeList;
	}

	public void setBonusRechargeList(List<BonusRechargeListBean> bonusRechargeList) {
		this.bonusRechargeList = bonusRechargeList;
	}

	
}
