/*
 * Holds one notice in full: its id, title, time and content, all as strings. time is kept as text,
 * so any date parsing or formatting is left to whoever reads it.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;


public class InPacketgetNoticeDetailsOrdersBody {

	private String noticeId;
	private String title;
	private String time;
	private String content;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
