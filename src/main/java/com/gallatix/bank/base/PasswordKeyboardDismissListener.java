/*
 * Go-button handler for the parent's password keyboard that closes the keybraodDialog and empties
 * the parent's input, the same result as cancelling.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnGoListener;

class PasswordKeyboardDismissListener implements OnGoListener {
    final ShowPasswordKeyboardListener parent;

    PasswordKeyboardDismissListener(ShowPasswordKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        parent.activity.keybraodDialog.dismiss();
        parent.input.setText("");
    }
}
