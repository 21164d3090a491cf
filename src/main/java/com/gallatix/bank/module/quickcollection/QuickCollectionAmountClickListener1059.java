/*
 * Click handler on the amount field of the 1059 collection screen that hides the soft keyboard and
 * opens the app's AmountKeyboard over rootScroll, seeded with the field's current text.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class QuickCollectionAmountClickListener1059 implements View.OnClickListener {
    final QuickCollectionActivity_modulefour_1059 activity;

    QuickCollectionAmountClickListener1059(final QuickCollectionActivity_modulefour_1059 quickCollectionActivity_modulefour_1059) {

        this.activity = quickCollectionActivity_modulefour_1059;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyBoardNew(this.activity.amountEdit);
        // The picked value comes back through AmountInputCallback1059, which writes it into
        // amountEdit and amount.
        new AmountKeyboard().show(this.activity.mContext, this.activity.rootScroll, this.activity.amountEdit.getText().toString(), new AmountInputCallback1059(this), true);
    }
}
