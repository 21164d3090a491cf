/*
 * Holds three strings for the current operation: its number, its description and its service type.
 * Each has a plain getter and setter with no checks, so any value, null included, is kept as
 * given.
 */
package com.gallatix.bank.entity.transcode.ejyhuseloaninit;

public class DyPanel {

	/**
	 *	当前操作的编号
	 */
	private String serverNo;
	/**
	 *	当前操作描述 
	 */
	private String serverDesc;
	
	/**
	 * 	当前服务类型
	 */
	private String serverType;
	public String getServerNo() {
		return serverNo;
	}
	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}
	public String getServerDesc() {
		return serverDesc;
	}
	public void setServerDesc(String serverDesc) {
		this.serverDesc = serverDesc;
	}
	public String getServerType() {
		return serverType;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	
	
	
}
