/*
 * Opens the system contact picker with request code 0; the chosen contact comes back to
 * WalletTransferActivity.onActivityResult, which copies its phone number into both payee fields.
 */
package com.gallatix.bank.module.wallettransfer;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PickContactListener implements View.OnClickListener {

    private final WalletTransferActivity activity;

    PickContactListener(WalletTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, 0);
    }
}
