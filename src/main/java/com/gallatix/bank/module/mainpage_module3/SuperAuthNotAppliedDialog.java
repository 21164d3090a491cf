/*
 * Confirm dialog used when real-name authentication succeeded but super authentication has not
 * been applied for. The right button opens the super attestation screen from the parent listener's
 * activity, and the left button does nothing.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SuperAuthNotAppliedDialog extends ConfirmDialog {
    private final RealNameAuthListener parent;

    SuperAuthNotAppliedDialog(RealNameAuthListener parent, Context context, String title, String message,
                             String leftButtonText, String rightButtonText) {
        super(context, title, message, leftButtonText, rightButtonText);
        this.parent = parent;
    }

    @Override
    public void rightBtDo() {
        parent.activity.startActivity(new Intent(parent.activity, StoreRNSuperAttActivity.class));
    }

    @Override
    public void leftBtDo() {

    }
}
