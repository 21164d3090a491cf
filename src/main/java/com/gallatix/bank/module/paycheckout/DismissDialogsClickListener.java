/*
 * Closes the shortcut-pay dialog held statically on BaseActivity and the activity's keyboard
 * dialog, each only when it exists and is showing.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.base.BaseActivity;

class DismissDialogsClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    DismissDialogsClickListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        if(BaseActivity.dialogShortCutPay != null && BaseActivity.dialogShortCutPay.isShowing()) {
            BaseActivity.dialogShortCutPay.dismiss();
        }
        if(activity.keybraodDialog != null && activity.keybraodDialog.isShowing())
            activity.keybraodDialog.dismiss();
    }
}
