/*
 * Dialog dismiss handler with the same body as MposPayDismissListener: isInitialized on bleDevice,
 * then dismissDialog. bleDevice must be non-null.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.DialogInterface;

class MposPayDismissListenerFourth implements DialogInterface.OnDismissListener {
    final MposPayActivity activity;

    MposPayDismissListenerFourth(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        activity.bleDevice.isInitialized();
        activity.dismissDialog();
    }
}
