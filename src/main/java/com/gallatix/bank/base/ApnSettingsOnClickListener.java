/*
 * Dialog button handler that does three things in order: it closes the shared alert dialog, opens
 * the APN settings screen, and then exits the whole app.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.DialogFactory;

class ApnSettingsOnClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ApnSettingsOnClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.dismissAlertDialog();
        this.activity.startAPNSettingActivity();
        BankApp.getInstance().exitApp();
    }
}
