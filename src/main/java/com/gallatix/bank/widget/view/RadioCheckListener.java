package com.gallatix.bank.widget.view;

/**
 * Public listener notified when a RadioCheckView's checked state changes.
 */
public interface RadioCheckListener {

	public void onCheckChanged(RadioCheckView radio);
}
