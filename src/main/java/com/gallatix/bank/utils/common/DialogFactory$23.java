package com.gallatix.bank.utils.common;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;

/**
 * 点击退出应用
 */
final class DialogFactory$23 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Exits the whole app, whichever button triggered this handler.
        BankApp.getInstance().exitApp();
    }
}
