/*
 * ConfirmDialog whose left button calls the given listener with a null view. The right-button hook
 * is empty.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ListenerLeftDialog extends ConfirmDialog {
    final BaseActivity activity;
    final View.OnClickListener listener;

    ListenerLeftDialog(BaseActivity baseActivity, Context context, String title, String leftText, String rightText, View.OnClickListener onClickListener) {
        super(context, title, leftText, rightText);
        this.activity = baseActivity;
        this.listener = onClickListener;
    }

    @Override
    public void rightBtDo() {
    }

    @Override
    public void leftBtDo() {
        // There is no null check, so the constructor must receive a non-null listener or a
        // left-button click throws.
        this.listener.onClick(null);
    }
}
