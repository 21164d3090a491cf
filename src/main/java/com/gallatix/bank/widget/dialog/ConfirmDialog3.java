/*
 * Renames the base dialog's two actions: the left button calls onCancelClick and the right calls
 * onConfirmClick, both after the base onClick has dismissed the dialog. A single-button instance
 * only ever reaches onCancelClick.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;

/**
 * 说明：取消（左）/确认（右）对话框，点击后关闭并回调 onCancelClick / onConfirmClick
 */
public abstract class ConfirmDialog3 extends ConfirmDialog {

    public ConfirmDialog3(Context context, String title, String message, String leftText, String rightText) {
        super(context, title, message, leftText, rightText);
    }

    @Override
    public void leftBtDo() {
        onCancelClick();
    }

    @Override
    public void rightBtDo() {
        onConfirmClick();
    }

    public abstract void onConfirmClick();

    public abstract void onCancelClick();
}
