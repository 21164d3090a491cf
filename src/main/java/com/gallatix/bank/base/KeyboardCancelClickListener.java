/*
 * Keyboard go-button callback whose only action is dismissing the activity's shared
 * keybraodDialog; it keeps no other state.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnGoListener;

class KeyboardCancelClickListener implements OnGoListener {
    final AppBaseActivity activity;

    KeyboardCancelClickListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.keybraodDialog.dismiss();
    }
}
