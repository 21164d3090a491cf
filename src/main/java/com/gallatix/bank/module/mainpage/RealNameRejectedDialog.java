/*
 * Confirmation dialog from SuperAuthResponseListener2 for a rejected real-name check; the right
 * button, labelled by the last constructor text, opens the real-name authentication screen.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 *功能说明： 实名认证未通过，原因：" + refuseReason + "。请点击立即申请。
 */
class RealNameRejectedDialog extends ConfirmDialog {
    /**
     * Only its activity is used, to start the next screen.
     */
    final SuperAuthResponseListener2 owner;

    RealNameRejectedDialog(SuperAuthResponseListener2 owner, Context context, String title, String msg, String cancelText, String confirmText) {
        super(context, title, msg, cancelText, confirmText);
        this.owner = owner;
    }

    @Override
    public void rightBtDo() {
        owner.activity.startActivity(new Intent(owner.activity, StoreRealNameAttestatonActivity.class));
    }

    /**
     * The left button adds no action of its own.
     */
    @Override
    public void leftBtDo() {

    }
}
