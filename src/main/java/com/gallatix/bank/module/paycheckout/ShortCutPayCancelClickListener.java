/*
 * Resets the entered payment password. When the shared shortcut-pay dialog is showing, it also
 * empties the dialog's password view and reopens the keyboard; otherwise only payPassword is
 * cleared.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.base.BaseActivity;

class ShortCutPayCancelClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    ShortCutPayCancelClickListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        if(BaseActivity.dialogShortCutPay != null && BaseActivity.dialogShortCutPay.isShowing()) {
            BaseActivity.dialogShortCutPay.passwordView.clear();
            CheckOutDispalyActivity.payPassword = "";
            activity.showShortCutPayKeyboard();
        } else {
            CheckOutDispalyActivity.payPassword = "";
        }
    }
}
