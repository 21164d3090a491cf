/*
 * On dialog cancel, dismisses the activity's keyboard dialog and then calls a supplied click
 * listener with a null View, so the listener runs after the dialog is gone.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.View.OnClickListener;

class KeyboardCancelCallback implements OnCancelListener {
    final AppBaseActivity activity;
    final OnClickListener listener;

    KeyboardCancelCallback(AppBaseActivity activity, OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.keybraodDialog.dismiss();
        listener.onClick(null);
    }
}
