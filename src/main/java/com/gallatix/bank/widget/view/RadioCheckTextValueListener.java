/*
 * Callback that receives the text check view after its value changes.
 */
package com.gallatix.bank.widget.view;

public interface RadioCheckTextValueListener {
	public void valueChange(RadioCheckTextView radioCheckTextView);
}
