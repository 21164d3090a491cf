/*
 * Dialog cancel listener that dismisses the activity's keybraodDialog, so cancelling by back press
 * or outside touch also closes that keyboard dialog.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class KeyboardDismissOnCancelListener implements OnCancelListener {
    final AppBaseActivity activity;

    KeyboardDismissOnCancelListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.keybraodDialog.dismiss();
    }
}
