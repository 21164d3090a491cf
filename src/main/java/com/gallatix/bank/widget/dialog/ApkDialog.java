/*
 * Maps the two-button confirm dialog onto named callbacks: the left button calls onLeftClick and
 * the right calls onRightClick, each only after the base class has already dismissed the dialog.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;

/**
 * 说明：版本升级对话框：标题、升级说明，左按钮（取消）与右按钮（升级），点击后关闭并回调
 */
public abstract class ApkDialog extends ConfirmDialog {

    public ApkDialog(Context context, String title, String message, String leftText, String rightText) {
        super(context, title, message, leftText, rightText);
    }

    @Override
    public void leftBtDo() {
        onLeftClick();
    }

    @Override
    public void rightBtDo() {
        onRightClick();
    }

    public abstract void onLeftClick();

    public abstract void onRightClick();
}
