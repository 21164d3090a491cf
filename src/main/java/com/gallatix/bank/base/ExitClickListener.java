/*
 * Dialog button handler: on any button click it closes the dialog shown through DialogFactory,
 * then tells the application singleton to exit the whole app.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.DialogFactory;

class ExitClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    ExitClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.dismissAlertDialog();
        BankApp.getInstance().exitApp();
    }
}
