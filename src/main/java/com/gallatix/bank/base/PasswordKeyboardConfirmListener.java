/*
 * Confirm handler for ShowPasswordKeyboardListener's keyboard. After dismissing the dialog it runs
 * checkPassword(). On success it copies pdView's text into the parent's input and passes that text
 * to the parent's callback if one exists.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnCancelListener;

class PasswordKeyboardConfirmListener implements OnCancelListener {
    final ShowPasswordKeyboardListener parent;

    PasswordKeyboardConfirmListener(ShowPasswordKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        parent.activity.keybraodDialog.dismiss();
        if (parent.activity.checkPassword()) {
            parent.input.setText(parent.activity.pdView.getEditText().getText());
            if (parent.callback != null) {
                parent.callback.okClick(parent.activity.pdView.getEditText().getText().toString());
            }
        }
    }
}
