/*
 * Launches the system contact picker (ACTION_PICK on Contacts.CONTENT_URI) for a result with
 * request code 1. TianMaoRechargeActivity therefore receives the chosen contact in its result
 * callback under that code.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class TianMaoContactPickClick implements View.OnClickListener {

    final  TianMaoRechargeActivity activity;

    TianMaoContactPickClick(TianMaoRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }

}
