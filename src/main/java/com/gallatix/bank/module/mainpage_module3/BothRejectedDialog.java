/*
 * Confirm dialog used when both real-name and super authentication come back rejected. Its right
 * button opens the real-name attestation screen from the parent listener's activity, and its left
 * button does nothing.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class BothRejectedDialog extends ConfirmDialog {
    private final RealNameAuthListener parent;

    BothRejectedDialog(RealNameAuthListener parent, Context context, String title, String message,
                                           String leftButtonText, String rightButtonText) {
        super(context, title, message, leftButtonText, rightButtonText);
        this.parent = parent;
    }

    @Override
    public void rightBtDo() {
        // Starts the screen from the listener's activity rather than from the dialog's own
        // context.
        parent.activity.startActivity(new Intent(parent.activity, StoreRealNameAttestatonActivity.class));
    }

    @Override
    public void leftBtDo() {

    }
}
