/*
 * Wraps a single list of CooperatorBody entries; the list is null until setStatisList is called.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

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
