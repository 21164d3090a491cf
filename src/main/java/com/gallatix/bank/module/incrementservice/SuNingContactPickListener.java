/*
 * Opens the system contact picker when its view is clicked, so the SuNing recharge screen receives
 * the chosen contact as an activity result.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class SuNingContactPickListener implements View.OnClickListener {
    final SuNingRechargeActivity activity;

    SuNingContactPickListener(SuNingRechargeActivity suNingRechargeActivity) {
        this.activity = suNingRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // The picked contact is delivered to the activity's onActivityResult with request code 1.
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
