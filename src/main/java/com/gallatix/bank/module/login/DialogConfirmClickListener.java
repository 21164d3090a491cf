/*
 * Confirm button handler: when the flag is true it exits the whole app, and when false it carries
 * on with the activity's protocol flow instead.
 */
package com.gallatix.bank.module.login;

import android.view.View;

import com.gallatix.bank.global.BankApp;

class DialogConfirmClickListener implements View.OnClickListener {
    final ShowNewFunctionActivity activity;
    final boolean flag;

    DialogConfirmClickListener(ShowNewFunctionActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View arg0) {
        if (flag) {
            BankApp.getInstance().exitApp();
        } else {
            activity.initProtocolFlow();
        }
    }
}
