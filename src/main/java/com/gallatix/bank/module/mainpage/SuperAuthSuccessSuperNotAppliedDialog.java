/*
 * Confirmation dialog that SuperAuthResponseListener shows when real-name authentication succeeded
 * and super authentication has not been applied for. Its right button opens
 * StoreRNSuperAttActivity, and leftBtDo is empty.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SuperAuthSuccessSuperNotAppliedDialog extends ConfirmDialog {

    final SuperAuthResponseListener owner;

     SuperAuthSuccessSuperNotAppliedDialog(SuperAuthResponseListener delegate, Context context, String title, String message, String leftBtnMessage, String rightBtnMessage) {
        super(context, title, message, leftBtnMessage, rightBtnMessage);
        owner=delegate;
    }

    @Override
    public void rightBtDo() {
        // The screen is started from the listener's activity field, not from the context passed to
        // the dialog.
        owner.activity.startActivity(new Intent(owner.activity,StoreRNSuperAttActivity.class));
    }

    @Override
    public void leftBtDo() {

    }

}
