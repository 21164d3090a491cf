/*
 * ConfirmDialog whose two button hooks are both empty, so clicks do only what ConfirmDialog itself
 * does.
 */
package com.gallatix.bank.base;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NoopConfirmDialog extends ConfirmDialog {
    final BaseActivity activity;

    NoopConfirmDialog(BaseActivity baseActivity, Context context, String title, String leftText, String rightText) {
        super(context, title, leftText, rightText);
        this.activity = baseActivity;
    }

    @Override
    public void rightBtDo() {
    }

    @Override
    public void leftBtDo() {
    }
}
