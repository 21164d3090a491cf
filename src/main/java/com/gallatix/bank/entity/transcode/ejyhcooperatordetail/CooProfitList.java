/*
 * Holds one row as a title plus two label and value pairs, all plain strings stored with no
 * checks.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatordetail;

/**
 * One row of a statistics detail.
 */
public class CooProfitList {
	private String title;
	private String lable;
	private String value;
	/**
	 * The second pair, lable2 and value2, is independent of the first. A row may fill one pair and
	 * leave the other null.
	 */
	private String lable2;
	private String value2;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	public String getLable2() {
		return lable2;
	}

	public void setLable2(String lable2) {
		this.lable2 = lable2;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}
}
