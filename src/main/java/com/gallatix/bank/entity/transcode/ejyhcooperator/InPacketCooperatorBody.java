/*
 * Wraps a list of CooperatorBody entries, and the list stays null until setStatisList is called.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperator;

import java.util.List;

public class InPacketCooperatorBody {

	private List<CooperatorBody> statisList;

	public List<CooperatorBody> getStatisList() {
		return statisList;
	}

	public void setStatisList(List<CooperatorBody> statisList) {
		this.statisList = statisList;
	}

	
}
