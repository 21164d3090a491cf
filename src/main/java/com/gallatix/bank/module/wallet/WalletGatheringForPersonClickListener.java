package com.gallatix.bank.module.wallet;

import android.view.View;

/**
 * Opens an AmountKeyboard over the activity's root layout, seeded with the current money text,
 * with amounts enabled. The confirmed value goes to pay.
 */
class WalletGatheringForPersonClickListener implements View.OnClickListener {
    final WalletGatheringForPersonActivity activity;

    WalletGatheringForPersonClickListener(final WalletGatheringForPersonActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        new AmountKeyboard().show(activity.mContext, activity.rootLayout, activity.moneyView.getText().toString(), new AmountKeyboardCallback(this), true);
    }
}
