/*
 * Confirm dialog used when super authentication is pending but real-name authentication was
 * rejected. The right button opens the real-name attestation screen from the parent listener's
 * activity, so the real-name step is redone first. The left button does nothing.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SuperAuthPendingRealNameRejectedDialog extends ConfirmDialog {
    private final RealNameAuthListener parent;

    SuperAuthPendingRealNameRejectedDialog(RealNameAuthListener parent, Context context, String title, String message,
                                           String leftButtonText, String rightButtonText) {
        super(context, title, message, leftButtonText, rightButtonText);
        this.parent = parent;
    }

    @Override
    public void rightBtDo() {
        parent.activity.startActivity(new Intent(parent.activity, StoreRealNameAttestatonActivity.class));
    }

    @Override
    public void leftBtDo() {

    }
}
