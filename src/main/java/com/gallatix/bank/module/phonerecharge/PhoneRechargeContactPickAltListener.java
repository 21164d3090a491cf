/*
 * Click handler that opens the system contact picker over the contacts list for
 * PhoneRechargeActivity.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PhoneRechargeContactPickAltListener implements View.OnClickListener {
  final   PhoneRechargeActivity activity;
  PhoneRechargeContactPickAltListener(PhoneRechargeActivity activity){
      this.activity =activity;
  }

    @Override
    public void onClick(View v) {
        // Request code 1 returns with the picked contact to onActivityResult, which keeps it apart
        // from picks started with code 0.
        activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
