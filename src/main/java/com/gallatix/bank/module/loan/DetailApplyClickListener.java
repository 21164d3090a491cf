/*
 * Apply button handler on the product detail screen; it opens LoanProductApply without extras, so
 * the apply screen gets no product number from this intent.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class DetailApplyClickListener implements View.OnClickListener {
	final LoanProductDetail detail;

	DetailApplyClickListener(LoanProductDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.startActivity(new Intent(detail.mContext, LoanProductApply.class));
	}
}
