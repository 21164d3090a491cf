/*
 * Declares a single no-argument callback that reports an action.
 */
package com.gallatix.bank.widget.view;

public interface SimpleActionListener {
	public void onAction();
}
