/*
 * Opens the app's own amount keypad when the amount field is tapped, and passes an
 * AmountInputCallback2 that writes the chosen value back into the activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class AmountClickListener implements android.view.View.OnClickListener {

    AmountClickListener(QuickCollectionActivity_modulefour moduleactivity) {
        super();
        activity = moduleactivity;
    }

    public void onClick(View view) {
        // The system keyboard is hidden first so it does not sit over the custom keypad, which
        // starts from the field's current text.
        activity.hideKeyBoardNew(activity.amountInput);
        AmountKeyboard keyboard = new AmountKeyboard();
        keyboard.show(activity.mContext, activity.rootScrollView, activity.amountInput.getText().toString(), new AmountInputCallback2(this), Boolean.valueOf(true));
    }

    final QuickCollectionActivity_modulefour activity;
}
