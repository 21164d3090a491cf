package com.gallatix.bank.module.wallet;

import android.view.View;

/**
 * Opens an AmountKeyboard on the newer person-gathering screen, seeded with its money text. The
 * confirmed amount is sent to that activity's pay.
 */
class WalletGatheringForPersonNewClickListener implements View.OnClickListener {
    final WalletGatheringForPersonNewActivity activity;

    WalletGatheringForPersonNewClickListener(final WalletGatheringForPersonNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        new AmountKeyboard().show(activity.mContext, activity.rootLayout, activity.moneyView.getText().toString(), new AmountKeyboardNewCallback(this), true);
    }
}
