/*
 * Holds one provider's counts of activation codes, as an element of activateList in
 * InPacketqueryActiveCodeDredgeBody.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

/**
 * Activation codes of one provider.
 */
public class ActiveCodeDredgeBody {
	private String providerName;
	/**
	 * Counts arrive as Strings, so a caller must parse them before adding them up; a non-numeric
	 * value would fail at that parse, not here.
	 */
	private String activeCodeCount;
	private String activeCodeDredgeCount;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getActiveCodeCount() {
		return activeCodeCount;
	}

	public void setActiveCodeCount(String activeCodeCount) {
		this.activeCodeCount = activeCodeCount;
	}

	public String getActiveCodeDredgeCount() {
		return activeCodeDredgeCount;
	}

	public void setActiveCodeDredgeCount(String activeCodeDredgeCount) {
		this.activeCodeDredgeCount = activeCodeDredgeCount;
	}
}
