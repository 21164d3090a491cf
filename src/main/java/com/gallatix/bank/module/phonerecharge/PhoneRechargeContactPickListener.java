/*
 * Click handler that opens the system contact picker over the contacts list for
 * PhoneRechargeActivity.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PhoneRechargeContactPickListener implements View.OnClickListener {
   final PhoneRechargeActivity activity;
   PhoneRechargeContactPickListener(PhoneRechargeActivity activity){
        this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        // Request code 0 returns with the picked contact to onActivityResult, which keeps it apart
        // from picks started with code 1.
        activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }
}
