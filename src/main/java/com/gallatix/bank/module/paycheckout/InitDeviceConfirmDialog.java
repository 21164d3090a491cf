package com.gallatix.bank.module.paycheckout;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * Confirmation dialog built on ConfirmDialog whose right button calls the activity's initDevice().
 * The left button's handler is empty, so it does nothing beyond what ConfirmDialog itself does.
 */
class InitDeviceConfirmDialog extends ConfirmDialog {
    final MposPayActivity activity;

    InitDeviceConfirmDialog(MposPayActivity activity, Context context, String title, String content, String tvLfetText, String tvRightText) {
        super(context, title, content, tvLfetText, tvRightText);
        this.activity = activity;
    }

    @Override
    public void rightBtDo() {
        this.activity.initDevice();
    }

    @Override
    public void leftBtDo() {
    }
}
