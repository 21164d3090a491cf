/*
 * Callback that is handed the DownChoceViewNew whose choice was selected.
 */
package com.gallatix.bank.widget.view;

public interface DownChoceViewNewListener {
	public void onChoiceSelected(DownChoceViewNew view);
}
