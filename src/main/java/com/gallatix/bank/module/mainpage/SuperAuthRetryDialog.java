/*
 * Confirmation dialog from SuperAuthResponseListener2 for pending real-name with super
 * authentication rejected; the right button opens the super authentication screen to apply again.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 *功能说明： 实名认证待审核。\n超级认证未通过，原因：" + refuseMsg + "。请点击立即申请。
 */
class SuperAuthRetryDialog extends ConfirmDialog {
    /**
     * Only its activity is used, to start the next screen.
     */
    final SuperAuthResponseListener2 owner;

    SuperAuthRetryDialog(SuperAuthResponseListener2 owner, Context context, String title, String msg, String cancel, String confirm) {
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
