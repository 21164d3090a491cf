/*
 * Opens the LoanProductDesc screen for a product being applied for. The content's specification
 * text is passed as an extra keyed by LoanProductDesc's simple class name. The specification is
 * read at tap time, so it reflects the content at that moment.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;

class ProductSpecClickListener2 implements View.OnClickListener {

	final LoanProductDetailBinder binder;
	final AppBaseActivity activity;
	final LoanContent content;
	
	ProductSpecClickListener2(LoanProductDetailBinder binder, AppBaseActivity activity, LoanContent content) {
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
