/*
 * Close handler for the device dialog. It dismisses the dialog when one was given, then always
 * resets the activity's device selection, even if the dialog is null.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.AlertDialog;
import android.view.View;

class DeviceCollectionDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final DeviceCollectionActivity activity;

    DeviceCollectionDialogListener(DeviceCollectionActivity deviceCollectionActivity, AlertDialog alertDialog) {
        this.activity=deviceCollectionActivity;
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.resetDeviceSelection();
    }
}
