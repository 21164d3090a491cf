package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;


public class MobileListBean {

	private String number;
	private String name;
	private String checked;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}
}
