/*
 * Callback that receives a single string value.
 */
package com.gallatix.bank.widget.view;

public interface OnStringListener {
	public void onValue(String string);
}
