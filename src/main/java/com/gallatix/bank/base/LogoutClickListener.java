/*
 * Dialog button handler that behaves exactly like the exit handler: any click dismisses the
 * factory's alert dialog and exits the whole app, and the activity field is not read here.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.DialogFactory;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    LogoutClickListener(BaseActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.dismissAlertDialog();
        BankApp.getInstance().exitApp();
    }
}
