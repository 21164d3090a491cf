/*
 * Handles cancelling the password keyboard opened by ShowPasswordKeyboardListener by dismissing
 * the keybraodDialog and clearing that listener's input field, so no partial entry remains.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class PasswordKeyboardCancelListener implements OnCancelListener {
    final ShowPasswordKeyboardListener parent;

    PasswordKeyboardCancelListener(ShowPasswordKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.keybraodDialog.dismiss();
        parent.input.setText("");
    }
}
