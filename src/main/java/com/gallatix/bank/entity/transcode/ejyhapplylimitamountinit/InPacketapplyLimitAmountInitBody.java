/*
 * Wraps a single list of ApplyLimitAmountInitBody entries; the setter stores the given list
 * reference and the getter returns it, null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import java.util.List;

public class InPacketapplyLimitAmountInitBody {
	private List<ApplyLimitAmountInitBody> tempLimitAmountList;

	public List<ApplyLimitAmountInitBody> getTempLimitAmountList() {
		return tempLimitAmountList;
	}

	public void setTempLimitAmountList(
			List<ApplyLimitAmountInitBody> tempLimitAmountList) {
		this.tempLimitAmountList = tempLimitAmountList;
	}

}
