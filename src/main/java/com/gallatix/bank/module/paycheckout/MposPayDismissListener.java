/*
 * Dialog dismiss handler. It calls isInitialized on the activity's bleDevice, then dismissDialog
 * on the activity. bleDevice must not be null when the dialog closes.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.DialogInterface;

class MposPayDismissListener implements DialogInterface.OnDismissListener {
    final MposPayActivity activity;

    MposPayDismissListener(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        activity.bleDevice.isInitialized();
        activity.dismissDialog();
    }
}
