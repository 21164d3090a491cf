/*
 * Forwards a click on the view it is attached to into the activity's verification-code request,
 * keeping no state of its own.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * 发送获取验证
 */
class ActionClickListener implements View.OnClickListener {
    final StoreCreditCardAuthOpenActivity activity;
    ActionClickListener(StoreCreditCardAuthOpenActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode();
    }
}
