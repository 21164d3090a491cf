/*
 * Holds one personal notice summary as four strings, id, title, desc and time, the same shape as
 * NoticeIntroduction. The two classes are separate, so a change to one does not carry over to the
 * other.
 */
package com.gallatix.bank.entity.transcode.ejyhgetpersonalnoticelist;

/**
 * Summary of one personal notice.
 */
public class PersonalNoticeList {
	private String noticeId;
	private String title;
	private String desc;
	private String time;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
