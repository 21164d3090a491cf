/*
 * Describes one medal the member lacks, using the same nine string fields as MedalListBean. The
 * two classes share no type, so moving an entry from one list to the other means copying each
 * field by hand.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalinit;

/**
 * A medal the member may still apply for.
 */
public class NotGetMedalListBean {
	private String medalNo;
	private String medalName;
	private String medalImg;
	private String desc;
	private String validity;
	private String status;
	/**
	 * Independent of status; each of the two must be set on its own.
	 */
	private String statusDesc;
	/**
	 * The accessors for this field come out as getGetTime and setGetTime.
	 */
	private String getTime;
	/**
	 * Held as text, so a numeric order needs parsing first, because "10" sorts before "2" as a
	 * string.
	 */
	private String showIndex;

	public String getMedalNo() {
		return medalNo;
	}

	public void setMedalNo(String medalNo) {
		this.medalNo = medalNo;
	}

	public String getMedalName() {
		return medalName;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public String getMedalImg() {
		return medalImg;
	}

	public void setMedalImg(String medalImg) {
		this.medalImg = medalImg;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getShowIndex() {
		return showIndex;
	}

	public void setShowIndex(String showIndex) {
		this.showIndex = showIndex;
	}
}
