/*
 * Holds the application history as a list of MedalHistoryListBean entries; the setter stores the
 * given list reference and the getter returns it, null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyquery;

import com.gallatix.bank.module.medalapply.MedalHistoryListBean;

import java.util.List;

public class InPacketapplyQueryBody {
	private List<MedalHistoryListBean>	applyHisList;

	public List<MedalHistoryListBean> getApplyHisList() {
		return applyHisList;
	}

	public void setApplyHisList(List<MedalHistoryListBean> applyHisList) {
		this.applyHisList = applyHisList;
	}
}
