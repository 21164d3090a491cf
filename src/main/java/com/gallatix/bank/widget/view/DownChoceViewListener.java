/*
 * Callback that is handed the DownChoceView whose choice was selected.
 */
package com.gallatix.bank.widget.view;

public interface DownChoceViewListener {
	public void onChoiceSelected(DownChoceView view);
}
