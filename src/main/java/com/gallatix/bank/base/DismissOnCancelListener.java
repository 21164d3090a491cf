/*
 * When a dialog is cancelled, dismisses the activity's shared keybraodDialog no matter which
 * dialog raised the cancel; the DialogInterface argument is not used.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class DismissOnCancelListener implements OnCancelListener {
    final AppBaseActivity activity;

    DismissOnCancelListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.keybraodDialog.dismiss();
    }
}
