/*
 * Opens the system contact picker so the user can choose a contact for the recharge.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ZhongShiHuaContactPickListener implements View.OnClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaContactPickListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        // The picked contact returns to the activity's onActivityResult with request code 1, which
        // its handler must match.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);

    }
}
