/*
 * Receives the key entered on the password board and stores it in the activity's encryptKey before
 * calling submitAuth, so the key is in place when submission starts.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.base.PasswordCallback;

/**
 * On Pass Key OK Button Clicked
 */
class PassKeyCallback implements PasswordCallback {
    final PassKeyClickListener clickListener;

    PassKeyCallback(PassKeyClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void okClick(String key) {
        clickListener.activity.encryptKey = key;
        clickListener.activity.submitAuth();
    }
}
