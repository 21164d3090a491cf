/*
 * Amount-field click handler for the 1054 screen: it calls hideKeyBoardNew, then opens an
 * AmountKeyboard over rootScroll; PayeeSelectCallback1054 copies the entered value into
 * amountInput and amountText.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class PayeeSelectClickListener1054 implements View.OnClickListener {

    final QuickCollectionActivity_modulefour_1054 activity;

    PayeeSelectClickListener1054(QuickCollectionActivity_modulefour_1054 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyBoardNew(activity.amountInput);
        (new AmountKeyboard()).show(activity.mContext, activity.rootScroll,activity.amountInput.getText().toString(),
                new PayeeSelectCallback1054(this),Boolean.valueOf(true));
    }
}
