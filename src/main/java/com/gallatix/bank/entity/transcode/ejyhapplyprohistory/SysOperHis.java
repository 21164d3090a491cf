/*
 * Holds one entry as two strings, the operation content and its date, with no parsing or
 * validation of the date.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

/**
 * 系统操作流水
 */
public class SysOperHis {

	private String oprContent;
	private String oprDate;

	public String getOprContent() {
		return oprContent;
	}

	public void setOprContent(String oprContent) {
		this.oprContent = oprContent;
	}

	public String getOprDate() {
		return oprDate;
	}

	public void setOprDate(String oprDate) {
		this.oprDate = oprDate;
	}

}
