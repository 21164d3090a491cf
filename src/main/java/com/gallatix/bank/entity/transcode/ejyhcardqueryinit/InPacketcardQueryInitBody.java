/*
 * Reply body holding a list of BalanceQueryEntity from the widget package. The list is stored and
 * returned by reference, not copied.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import java.util.List;

public class InPacketcardQueryInitBody {

	private List<com.gallatix.bank.widget.entity.BalanceQueryEntity> newlyQueryList;

	public List<com.gallatix.bank.widget.entity.BalanceQueryEntity> getNewlyQueryList() {
		return newlyQueryList;
	}

	public void setNewlyQueryList(List<com.gallatix.bank.widget.entity.BalanceQueryEntity> newlyQueryList) {
		this.newlyQueryList = newlyQueryList;
	}
}
