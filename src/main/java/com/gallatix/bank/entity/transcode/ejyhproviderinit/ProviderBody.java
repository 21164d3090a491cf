/*
 * Describes one menu entry of a provider, as an element of InPacketproviderInitBody's list. It
 * holds a type, a name, a description and a status, all kept as Strings.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;


public class ProviderBody {

	private String menuType;
	private String menuName;
	private String menuDesc;
	/**
	 * Stored as text; nothing here limits it to a fixed set of values.
	 */
	private String menuStatus;

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuDesc() {
		return menuDesc;
	}

	public void setMenuDesc(String menuDesc) {
		this.menuDesc = menuDesc;
	}

	public String getMenuStatus() {
		return menuStatus;
	}

	public void setMenuStatus(String menuStatus) {
		this.menuStatus = menuStatus;
	}
}
