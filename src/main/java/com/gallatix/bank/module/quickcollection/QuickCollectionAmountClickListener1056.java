/*
 * Opens the custom amount keyboard when the amount field is tapped, and uses a callback that
 * writes the result back into that field.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class QuickCollectionAmountClickListener1056 implements View.OnClickListener {
    final QuickCollectionActivity_modulefour_1056 activity;

    QuickCollectionAmountClickListener1056(QuickCollectionActivity_modulefour_1056 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hideKeyBoardNew runs on the amount field before the custom keyboard opens.
        activity.hideKeyBoardNew(activity.amountEdit);
        AmountKeyboard amountKeyboard = new AmountKeyboard();
        // The field's current text seeds the keyboard, so editing resumes from the existing
        // amount.
        amountKeyboard.show(activity.mContext, activity.rootScroll, activity.amountEdit.getText().toString(),
                new QuickCollectionAmountCallback1056(this), true);
    }
}
