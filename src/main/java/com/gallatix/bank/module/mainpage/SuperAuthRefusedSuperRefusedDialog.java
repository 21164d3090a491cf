/*
 * Confirmation dialog that SuperAuthResponseListener shows when both real-name and super
 * authentication were refused. Its right button opens StoreRealNameAttestatonActivity, and
 * leftBtDo is empty.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SuperAuthRefusedSuperRefusedDialog extends ConfirmDialog {

    final SuperAuthResponseListener owner;

    SuperAuthRefusedSuperRefusedDialog(SuperAuthResponseListener delegate, Context context, String title, String message, String leftBtnMessage, String rightBtnMessage) {
        super(context, title, message, leftBtnMessage, rightBtnMessage);
        owner=delegate;
    }

    @Override
    public void rightBtDo() {
        // Both refusals lead to the same real-name screen; the super-auth screen is not offered
        // from this dialog.
        owner.activity.startActivity(new Intent(owner.activity,StoreRealNameAttestatonActivity.class));
    }

    @Override
    public void leftBtDo() {

    }

}
