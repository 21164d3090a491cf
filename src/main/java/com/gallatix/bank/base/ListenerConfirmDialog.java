/*
 * ConfirmDialog whose left button calls an optional listener with a null view. The right-button
 * hook does nothing here.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ListenerConfirmDialog extends ConfirmDialog {
    final BaseActivity activity;
    final View.OnClickListener listener;

    ListenerConfirmDialog(BaseActivity baseActivity, Context context, String title, String leftText, String rightText, View.OnClickListener onClickListener) {
        super(context, title, leftText, rightText);
        this.activity = baseActivity;
        this.listener = onClickListener;
    }

    @Override
    public void rightBtDo() {
    }

    @Override
    public void leftBtDo() {
        // A null listener is allowed; in that case the left button does nothing here.
        if (this.listener != null) {
            this.listener.onClick(null);
        }
    }
}
