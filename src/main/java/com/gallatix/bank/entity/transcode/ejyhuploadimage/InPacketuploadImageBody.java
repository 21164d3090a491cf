/*
 * Serves as the typed body of the uploadImage reply, carrying one text field, userHeadUrl, with
 * plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

public class InPacketuploadImageBody {
	private String userHeadUrl;

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}
}
