/*
 * Starts a card read on mposDevice with arguments chosen by payType. Pay types other than 1, 2 and
 * 3 start nothing.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.utils.common.LogFactory;

class PayRequestRunnable implements Runnable {
    final MposPayActivity activity;

    PayRequestRunnable(MposPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.payType == 2) {
            String padding;
            // The loop leaves padding as "00000000", so the substring below is its last six
            // characters, "000000".
            for(padding = ""; padding.length() < 8; padding = "0" + padding) {
                ;
            }

            if(this.activity.billAmountText != null) {
                this.activity.billAmountText.getText().toString().replace(".", "");
            }

            // For payType 2 the amount is read from the cashier body, so that body must be set
            // before this runs.
            String payAmount = CheckOutDispalyActivity.getCashierBody().getPayAmount();
            LogFactory.d(this.activity.TAG, "amount=" + payAmount);
            this.activity.mposDevice.checkCard("00", padding.substring(padding.length() - 6, padding.length()), payAmount);
        } else if(this.activity.payType == 3 || this.activity.payType == 1) {
            String amount = "0";
            // payType 3 and 1 send a zero amount, written "0.00" for mposType 3 and "0" otherwise.
            if(this.activity.mposType == 3) {
                amount = "0.00";
            }

            this.activity.mposDevice.checkCard("31", "123456", amount);
        }

    }
}
