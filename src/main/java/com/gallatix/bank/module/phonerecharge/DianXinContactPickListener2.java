/*
 * Click handler that opens the system contact picker over the contacts list for the DianXin
 * recharge screen.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class DianXinContactPickListener2 implements View.OnClickListener {
 final PhoneDianXinRechargeActivity activity ;
    DianXinContactPickListener2(PhoneDianXinRechargeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 0 returns with the picked contact to the activity's onActivityResult, where
        // it marks this button's pick.
        activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }
}
