/*
 * Click handler for the account payment result dialog. It sends the user home, reaching the
 * activity and its context through the owning response listener.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class AccountPaymentResultHomeListener implements View.OnClickListener {
    final AccountPaymentResponseListener owner;

    AccountPaymentResultHomeListener(AccountPaymentResponseListener accountpaymentresponselistener) {
        owner = accountpaymentresponselistener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.turnToHome(owner.activity.mContext);
    }
}
