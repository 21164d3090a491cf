/*
 * Receives the confirmed start and end date texts exactly as the popup shows them.
 */
package com.gallatix.bank.utils.datepicker;

public interface DateRangeCallback {
	public void onRangeSelected(String start, String end);
}
