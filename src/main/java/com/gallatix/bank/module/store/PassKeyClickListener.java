/*
 * On a click, opens the password board only when the activity reports a valid verification code;
 * the board's OK result goes to PassKeyCallback, which submits the authorization.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * PassKeyListener
 */
class PassKeyClickListener implements View.OnClickListener {
    final StoreCreditCardAuthOpenActivity activity;

    PassKeyClickListener(StoreCreditCardAuthOpenActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        if (activity.isVerifyCodeValid()) {
            activity.showPassKeyBorad(new PassKeyCallback(this));
        }
    }
}
