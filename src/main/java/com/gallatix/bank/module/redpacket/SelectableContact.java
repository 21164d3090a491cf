/*
 * A contact shown in the selectable SMS list: name, number and a check flag.
 */
package com.gallatix.bank.module.redpacket;

public class SelectableContact {

	private String name;
	private String number;
	/**
	 * Boxed and null until set; callers compare it with == true, which unboxes it.
	 */
	private Boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	

}
