/*
 * Opens the custom amount keyboard when the amount input is tapped, and uses a callback that
 * writes the result back into that input.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class QuickCollectionAmountClickListener1057 implements View.OnClickListener {
    final QuickCollectionActivity_modulefour_1057 activity;

    QuickCollectionAmountClickListener1057(QuickCollectionActivity_modulefour_1057 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hideKeyBoardNew runs on the amount input before the custom keyboard opens.
        activity.hideKeyBoardNew(activity.amountInput);
        AmountKeyboard amountKeyboard = new AmountKeyboard();
        // The input's current text seeds the keyboard, so editing resumes from the existing
        // amount.
        amountKeyboard.show(activity.mContext, activity.rootScroll, activity.amountInput.getText().toString(),
                new QuickCollectionAmountCallback1057(this), true);
    }
}
