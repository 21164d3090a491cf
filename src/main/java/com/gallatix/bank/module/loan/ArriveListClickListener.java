/*
 * Handles a tap on one arrival option: the chosen ArriveList is stored as the tag of the arrival
 * selector, its description is shown, and the option list is closed.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.ArriveList;

class ArriveListClickListener implements View.OnClickListener{

	final LoanProductApply apply;
	final ArriveList list;
	
	ArriveListClickListener(LoanProductApply apply, ArriveList list) {
		super();
		this.apply = apply;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		this.apply.arriveChoice.setTag(list);
		this.apply.arriveChoice.setTextValue(list.getArriveDesc());
		this.apply.arriveChoice.closeChoices();
	}
	
}
