package com.gallatix.bank.module.wallet;

import android.view.View;

/**
 * Hides the system keyboard, then opens an AmountKeyboard over the scroll view, seeded with the
 * amount field's text.
 */
class WalletGetMoneyAmountClickListener implements View.OnClickListener {
    final WalletGetMoneyActivity activity;

    WalletGetMoneyAmountClickListener(final WalletGetMoneyActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Hiding the system keyboard first keeps it from covering the popup keypad.
        activity.hideKeyBoardNew(activity.amountEdit);
        new AmountKeyboard().show(activity.mContext, activity.scrollView,
                activity.amountEdit.getText().toString(),
                new WalletGetMoneyKeyboardCallback(this), true);
    }
}
