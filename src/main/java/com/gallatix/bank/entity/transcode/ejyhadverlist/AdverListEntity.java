/*
 * One ad entry: id, name, image URL and target URL, all strings held without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhadverlist;

/**
 * One advertisement.
 */
public class AdverListEntity {
	private String adverId;
	private String adverName;
	/**
	 * URLs are stored as given; nothing here resolves relative paths or checks the scheme.
	 */
	private String adverImgUrl;
	private String adverUrl;

	public String getAdverId() {
		return adverId;
	}

	public void setAdverId(String adverId) {
		this.adverId = adverId;
	}

	public String getAdverName() {
		return adverName;
	}

	public void setAdverName(String adverName) {
		this.adverName = adverName;
	}

	public String getAdverImgUrl() {
		return adverImgUrl;
	}

	public void setAdverImgUrl(String adverImgUrl) {
		this.adverImgUrl = adverImgUrl;
	}

	public String getAdverUrl() {
		return adverUrl;
	}

	public void setAdverUrl(String adverUrl) {
		this.adverUrl = adverUrl;
	}
}
