/*
 * Confirmation dialog from SuperAuthResponseListener2 for when real-name passed but super
 * authentication was never applied for; the right button opens the super authentication screen.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * 功能说明： 实名认证成功。\n超级认证还没申请，请点击立即申请。
 */
class SuperAuthApplyDialog extends ConfirmDialog {
    /**
     * Only its activity is used, to start the next screen.
     */
    final SuperAuthResponseListener2 owner;

    SuperAuthApplyDialog(SuperAuthResponseListener2 owner, Context context, String title, String msg, String cancel, String confirm) {
        super(context, title, msg, cancel, confirm);
        this.owner = owner;
    }

    @Override
    public void rightBtDo() {
        owner.activity.startActivity(new Intent(owner.activity, StoreRNSuperAttActivity.class));
    }

    /**
     * The left button adds no action of its own.
     */
    @Override
    public void leftBtDo() {

    }
}
