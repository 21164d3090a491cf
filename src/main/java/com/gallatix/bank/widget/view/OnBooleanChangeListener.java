/*
 * Callback that receives a single boolean value whenever it changes.
 */
package com.gallatix.bank.widget.view;

public interface OnBooleanChangeListener {
	public void onChange(boolean bo);
}
