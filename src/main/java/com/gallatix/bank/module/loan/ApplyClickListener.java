/*
 * Handles the apply button: once the arrival selection validates, it opens the password keyboard,
 * and confirming that keyboard submits the application.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
	final LoanProductApply apply;
	ApplyClickListener(LoanProductApply apply) {
		this.apply = apply;
	}
	@Override
	public void onClick(View v) {
		if(apply.validateArriveSelected()){
			apply.showPassKeyBorad(new ApplyPassKeyListener(this));
		}
	}
	
	
}
