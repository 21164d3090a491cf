/*
 * ConfirmDialog whose left button exits the whole app only when the owning activity's context is a
 * ShowNewFunctionActivity. On any other screen, and for the right button, its hooks do nothing.
 */
package com.gallatix.bank.base;

import android.content.Context;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NewFunctionDialog extends ConfirmDialog {
    final BaseActivity activity;

    NewFunctionDialog(BaseActivity baseActivity, Context context, String title, String leftText, String rightText) {
        super(context, title, leftText, rightText);
        this.activity = baseActivity;
    }

    @Override
    public void rightBtDo() {
    }

    @Override
    public void leftBtDo() {
        if (this.activity.mContext instanceof ShowNewFunctionActivity) {
            BankApp.getInstance().exitApp();
        }
    }
}
