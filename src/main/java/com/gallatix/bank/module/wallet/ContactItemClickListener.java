/*
 * Handles a tap on a contact row. It reads the contact at that position from the activity's
 * adapter, returns its phone number under the "phoneNumber" extra with result code 1000, then
 * finishes the screen.
 */
package com.gallatix.bank.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.contact.ContactInfo;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
    final WalletLocalContactPersonActivity activity;

    ContactItemClickListener(WalletLocalContactPersonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ContactInfo contact = (ContactInfo) activity.contactAdapter.getItem(position);
        String phone = contact.getPhone();
        Intent result = new Intent();
        result.putExtra("phoneNumber", phone);
        // setResult has to run before finish, because the result is delivered when the activity
        // finishes; the code used is 1000, not RESULT_OK.
        activity.setResult(1000, result);
        ((Activity) activity.mContext).finish();
    }
}
