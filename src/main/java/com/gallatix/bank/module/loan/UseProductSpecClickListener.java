/*
 * Opens the LoanProductDesc screen for a product already in use. The specification of the held
 * content is put in an extra whose key is LoanProductDesc's simple class name, and it is read when
 * the view is tapped rather than when the listener is built.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;

class UseProductSpecClickListener implements View.OnClickListener {

	final LoanProductDetailBinder binder;
	final AppBaseActivity activity;
	final LoanContent content;
	
	UseProductSpecClickListener(LoanProductDetailBinder binder, AppBaseActivity activity, LoanContent content) {
		super();
		this.binder = binder;
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoanProductDesc.class);
        intent.putExtra (LoanProductDesc.class.getSimpleName(), content.getSpecification());
		activity.startActivity(intent);
	}

}
