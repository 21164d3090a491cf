/*
 * Callback fired when a RadioCheckView's checked state changes.
 */
package com.gallatix.bank.widget.view;

interface RadioCheckCallback {

	void onCheckChanged(RadioCheckView radio);
}
