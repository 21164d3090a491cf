package com.gallatix.bank.module.wallet;

import android.view.View;

/**
 * Click handler for the pay-result dialog that sends the user home, using the order listener's
 * activity and its context.
 */
class PayResultHomeClickListener implements View.OnClickListener {
    final WalletGatheringForPersonOrderResponseListener responseListener;

    PayResultHomeClickListener(final WalletGatheringForPersonOrderResponseListener listener) {
        this.responseListener = listener;
    }

    @Override
    public void onClick(View v) {
        responseListener.activity.turnToHome(responseListener.activity.mContext);
    }
}
