/*
 * ConfirmDialog3 whose confirm action calls the given listener with a null view, so that listener
 * must not rely on its view argument. The cancel hook does nothing here, and the listener is not
 * null-checked, so it must be non-null.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.ConfirmDialog3;

class ListenerChoiceDialog extends ConfirmDialog3 {
    final BaseActivity activity;
    final View.OnClickListener listener;

    ListenerChoiceDialog(BaseActivity baseActivity, Context context, String title, String message, String leftText, String rightText, View.OnClickListener onClickListener) {
        super(context, title, message, leftText, rightText);
        this.activity = baseActivity;
        this.listener = onClickListener;
    }

    @Override
    public void onConfirmClick() {
        this.listener.onClick(null);
    }

    @Override
    public void onCancelClick() {
    }
}
