/*
 * Carries a provider's code and name together with a list of ProviderBody menu entries, as the
 * body that InPacketproviderInitEntity is typed on.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import java.util.List;

public class InPacketproviderInitBody {

	private String providerCode;
	private String providerName;
	/**
	 * Each element is a full ProviderBody rather than an id, and the setter keeps the list
	 * reference as given.
	 */
	private List<ProviderBody> menuIdList;

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public List<ProviderBody> getMenuIdList() {
		return menuIdList;
	}

	public void setMenuIdList(List<ProviderBody> menuIdList) {
		this.menuIdList = menuIdList;
	}
}
