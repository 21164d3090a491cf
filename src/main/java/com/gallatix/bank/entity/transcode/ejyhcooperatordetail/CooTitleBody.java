/*
 * Its two strings are stored and returned unchanged, with no checks, so either one is null until
 * its setter runs.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatordetail;

/**
 * A label and value pair heading a statistics detail.
 */
public class CooTitleBody {
	private String lable;
	private String value;

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
