/*
 * Has the same two string fields as SysOperHis; as a distinct type, its entries can fill only
 * TFoot's user list.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

/**
 * 用户操作流水
 */
public class UserOperHis {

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
