/*
 * Callback that receives the small check view after a click toggles it.
 */
package com.gallatix.bank.widget.view;

public interface RadioCheckTextSmallListener {
	public void onChecked(RadioCheckTextSmallView checkedView);
}
