/*
 * Adapts a ConfirmDialog so its right button runs a confirm listener and its left button a cancel
 * listener, each called with a null View.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class OptionDialog extends ConfirmDialog {
    final AppBaseActivity activity;
    final View.OnClickListener confirmListener;
    final View.OnClickListener cancelListener;

    OptionDialog(AppBaseActivity activity, Context context, String leftName, String rightName, String content, String title, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Button labels, message and title pass unchanged to ConfirmDialog; the activity reference
        // is kept but not read here.
        super(context, leftName, rightName, content, title);
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void rightBtDo() {
        confirmListener.onClick(null);
    }

    @Override
    public void leftBtDo() {
        cancelListener.onClick(null);
    }
}
