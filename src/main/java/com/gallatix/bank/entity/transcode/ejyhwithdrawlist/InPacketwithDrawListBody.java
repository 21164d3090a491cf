/*
 * Serves as the typed body of the withDrawList reply: one list of WithDrawList entries, stored and
 * returned as the same reference.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import java.util.List;

public class InPacketwithDrawListBody {
	private List<WithDrawList> withDrawList;

	public List<WithDrawList> getWithDrawList() {
		return withDrawList;
	}

	public void setWithDrawList(List<WithDrawList> withDrawList) {
		this.withDrawList = withDrawList;
	}
}
