/*
 * Opens the custom amount keyboard when the amount field is tapped, and uses a callback that
 * writes the result back into that field.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class QuickCollectionAmountClickListener1055 implements View.OnClickListener {
    final QuickCollectionActivity_modulefour_1055 activity;

    QuickCollectionAmountClickListener1055(QuickCollectionActivity_modulefour_1055 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hideKeyBoardNew runs on the amount field before the custom keyboard opens.
        activity.hideKeyBoardNew(activity.amountEdit);
        AmountKeyboard keyboard = new AmountKeyboard();
        // The field's current text seeds the keyboard, so editing resumes from the existing
        // amount.
        keyboard.show(activity.mContext, activity.rootScroll, activity.amountEdit.getText().toString(),
                new QuickCollectionAmountCallback1055(this), true);
    }
}
