/*
 * Holds the medalInit reply body. It has a count and a name as strings, a list of medals the
 * member holds and a list of medals not yet obtained.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalinit;

import java.util.List;

public class InPacketmedalInitBody {
	/**
	 * Kept as text and never derived from the lists. For example, a medalCount of "3" with a
	 * two-element medalList is stored as it is, so a caller must parse the value and decide which
	 * source to trust.
	 */
	private String medalCount;
	private String medalName;
	/**
	 * Either list may be null when the reply omits it, so callers should check before they
	 * iterate.
	 */
	private List<MedalListBean> medalList;
	private List<NotGetMedalListBean> notGetMedalList;

	public String getMedalCount() {
		return medalCount;
	}

	public void setMedalCount(String medalCount) {
		this.medalCount = medalCount;
	}

	public String getMedalName() {
		return medalName;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public List<MedalListBean> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<MedalListBean> medalList) {
		this.medalList = medalList;
	}

	public List<NotGetMedalListBean> getNotGetMedalList() {
		return notGetMedalList;
	}

	public void setNotGetMedalList(List<NotGetMedalListBean> notGetMedalList) {
		this.notGetMedalList = notGetMedalList;
	}
}
