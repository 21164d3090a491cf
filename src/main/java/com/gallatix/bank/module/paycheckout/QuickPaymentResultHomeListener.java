/*
 * Click handler for the quick payment result dialog. It sends the user home, reaching the activity
 * and its context through the owning response listener.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class QuickPaymentResultHomeListener implements View.OnClickListener {
    final QuickPaymentResponseListener owner;

    QuickPaymentResultHomeListener(QuickPaymentResponseListener quickpaymentresponselistener) {
        owner = quickpaymentresponselistener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.turnToHome(owner.activity.mContext);
    }
}
