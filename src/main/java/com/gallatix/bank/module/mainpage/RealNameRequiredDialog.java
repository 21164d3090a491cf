/*
 * Confirmation dialog from SuperAuthResponseListener2 asking the user to finish real-name
 * authentication first; the right button, labelled by rightBtName, opens that screen.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * 功能说明： 认证时，提示：请先完成实名认证。
 */
class RealNameRequiredDialog extends ConfirmDialog {
    /**
     * Only its activity is used, to start the next screen.
     */
    final SuperAuthResponseListener2 owner;

    RealNameRequiredDialog(SuperAuthResponseListener2 owner, Context context, String title, String msg, String leftBtName, String rightBtName) {
        super(context, title, msg, leftBtName, rightBtName);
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
