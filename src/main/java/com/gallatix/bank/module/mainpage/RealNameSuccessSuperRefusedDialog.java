/*
 * Confirmation dialog that RealNameAuthResponseListener shows when real-name authentication
 * succeeded but super authentication was refused. Its right button opens StoreRNSuperAttActivity
 * so the user can reapply, and leftBtDo is empty.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class RealNameSuccessSuperRefusedDialog extends ConfirmDialog{

    final RealNameAuthResponseListener owner;

    RealNameSuccessSuperRefusedDialog(RealNameAuthResponseListener delegate, Context context, String title, String message, String leftBtnMessage, String rightBtnMessage) {
        super(context, title, message, leftBtnMessage, rightBtnMessage);
        owner=delegate;
    }

    @Override
    public void rightBtDo() {
        // The listener's activity is used both as the intent's context and as the launcher.
        owner.activity.startActivity(new Intent(owner.activity,StoreRNSuperAttActivity.class));
    }

    @Override
    public void leftBtDo() {

    }

}
