/*
 * Click handler on the amount field of the 1058 collection screen that hides the soft keyboard and
 * opens the app's AmountKeyboard over rootScroll, seeded with the field's current text.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class QuickCollectionAmountClickListener implements View.OnClickListener {
    final QuickCollectionActivity_modulefour_1058 activity;

    QuickCollectionAmountClickListener(final QuickCollectionActivity_modulefour_1058 quickCollectionActivity_modulefour_1058) {

        this.activity = quickCollectionActivity_modulefour_1058;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyBoardNew(this.activity.amountInput);
        // The picked value comes back through AmountInputCallback, which writes it into
        // amountInput and amountText.
        new AmountKeyboard().show(this.activity.mContext, this.activity.rootScroll, this.activity.amountInput.getText().toString(), new AmountInputCallback(this), true);
    }
}
