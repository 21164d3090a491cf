/*
 * Code-and-label pair with no setters, used to carry shuffled key assignments.
 */
package com.gallatix.bank.view.keyboard;

public class KeyItem {

	private Integer code;
	private String  label;

	public KeyItem(Integer code, String label){
		this.code = code;
		this.label = label;
	}

	public Integer getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

}
