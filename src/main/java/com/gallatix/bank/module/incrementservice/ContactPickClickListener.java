/*
 * On click, opens the system contact picker from JDorSuNingRechargeActivity, so the picked contact
 * returns to that activity's onActivityResult under request code 1.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickClickListener
        implements View.OnClickListener
{
     JDorSuNingRechargeActivity activity;

    ContactPickClickListener(JDorSuNingRechargeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
