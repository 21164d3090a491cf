/*
 * Holds one provider's terminal figures as received: a provider name and two counts, termCount and
 * termDredgeCount, each kept as a String.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

/**
 * Terminals of one provider.
 */
public class QueryTermDredgeBody {
	private String providerName;
	/**
	 * Both counts stay Strings, so any arithmetic must parse them first. Unset fields remain null.
	 */
	private String termCount;
	private String termDredgeCount;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getTermCount() {
		return termCount;
	}

	public void setTermCount(String termCount) {
		this.termCount = termCount;
	}

	public String getTermDredgeCount() {
		return termDredgeCount;
	}

	public void setTermDredgeCount(String termDredgeCount) {
		this.termDredgeCount = termDredgeCount;
	}
}
