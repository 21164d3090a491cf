/*
 * Has the same shape as the class of this name in the cooperator package. Its label and value are
 * plain, unchecked strings that start out null.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

/**
 * A label and value pair of a statistics entry.
 */
public class CooBodyView {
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
