/*
 * Opens the system contact picker with request code 0, which
 * TransferRemitActivity.onActivityResult handles in its case 0 to fill the notification phone
 * field.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickClickListener
  implements android.view.View.OnClickListener
{

    final TransferRemitActivity activity;

    ContactPickClickListener(TransferRemitActivity transferremitactivity)
    {
        activity = transferremitactivity;
    }

    @Override
    public void onClick(View view)
    {
    	// The static TransferRemitActivity.isNeedLock flag is cleared before the picker activity
    	// is launched.
    	TransferRemitActivity.isNeedLock = false;
        activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 0);
    }
}
