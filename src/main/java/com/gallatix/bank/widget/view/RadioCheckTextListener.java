package com.gallatix.bank.widget.view;

/**
 * Listener notified when a RadioCheckTextView's checked state changes.
 */
interface RadioCheckTextListener {

	public void onCheckTextChanged(RadioCheckTextView radio);
}
