/*
 * Dialog dismiss handler with the same body as MposPayDismissListener: isInitialized on bleDevice,
 * then dismissDialog. bleDevice must be non-null.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.DialogInterface;

class MposPayDismissListenerSecond implements DialogInterface.OnDismissListener {
    final MposPayActivity activity;

    MposPayDismissListenerSecond(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        activity.bleDevice.isInitialized();
        activity.dismissDialog();
    }
}
