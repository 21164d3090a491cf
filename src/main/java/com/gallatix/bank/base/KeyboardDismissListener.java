/*
 * Closes the activity's shared keybraodDialog when the keyboard's go action fires; nothing else is
 * touched.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnGoListener;

class KeyboardDismissListener implements OnGoListener {
    final AppBaseActivity activity;

    KeyboardDismissListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.keybraodDialog.dismiss();
    }
}
