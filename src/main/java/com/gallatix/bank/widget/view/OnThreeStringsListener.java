/*
 * Callback that receives three string values in one call.
 */
package com.gallatix.bank.widget.view;

public interface OnThreeStringsListener {
	public void onValues(String s1,String s2,String s3);
}
