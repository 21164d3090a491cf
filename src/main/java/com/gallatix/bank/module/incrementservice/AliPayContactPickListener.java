/*
 * Opens the system contact picker when its view is clicked, so the chosen contact is returned to
 * the owning AliPay recharge screen as an activity result.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class AliPayContactPickListener implements View.OnClickListener {
    final AliPayRechargeActivity activity;

    AliPayContactPickListener(AliPayRechargeActivity aliPayRechargeActivity) {
        this.activity = aliPayRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // The result comes back to the activity's onActivityResult with request code 1.
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
