/*
 * Two-button dialog that SuperAuthResultCallback shows when the super-auth query returns "9999";
 * its right button opens StoreRNSuperAttActivity, and its left-button override is empty, so any
 * behaviour there comes from ConfirmDialog.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class AuthFailedDialog extends ConfirmDialog {
    final SuperAuthResultCallback owner;

    AuthFailedDialog(final SuperAuthResultCallback superAuthResultCallback, final Context context, final String title, final String message, final String leftText, final String rightText) {
        super(context, title, message, leftText, rightText);

        this.owner = superAuthResultCallback;
    }

    @Override
    public void rightBtDo() {
        // The dialog holds only the callback, so it reaches the activity through the callback's
        // activity field.
        this.owner.activity.startActivity(new Intent(this.owner.activity.mContext, StoreRNSuperAttActivity.class));
    }

    @Override
    public void leftBtDo() {
    }
}
