/*
 * MultiButtonDialog that forwards five events to five caller listeners, in constructor order: pay,
 * close, in-card, out-card and extra. Each listener is called with a null view and none is
 * null-checked, so all five must be supplied. Close first dismisses the static
 * BaseActivity.dialogShortCutPay if it is showing. Extra runs MultiButtonDialog's own behavior
 * before its listener.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.MultiButtonDialog;

import java.util.List;

class ShortcutPayDialog extends MultiButtonDialog {
    final BaseActivity activity;
    final View.OnClickListener payListener;
    final View.OnClickListener closeListener;
    final View.OnClickListener inCardListener;
    final View.OnClickListener outCardListener;
    final View.OnClickListener extraListener;

    ShortcutPayDialog(BaseActivity baseActivity, Context context, String title, String message, String leftText, String rightText, String inCardTitle, String outCardTitle, List inCards, List outCards, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3, View.OnClickListener onClickListener4, View.OnClickListener onClickListener5) {
        super(context, title, message, leftText, rightText, inCardTitle, outCardTitle, inCards, outCards);
        this.activity = baseActivity;
        this.payListener = onClickListener;
        this.closeListener = onClickListener2;
        this.inCardListener = onClickListener3;
        this.outCardListener = onClickListener4;
        this.extraListener = onClickListener5;
    }

    @Override
    public void onPayClick() {
        this.payListener.onClick(null);
    }

    @Override
    public void onCloseClick() {
        // The null and isShowing checks let close work even when the static field is empty or its
        // dialog is already gone.
        if (BaseActivity.dialogShortCutPay != null && BaseActivity.dialogShortCutPay.isShowing()) {
            BaseActivity.dialogShortCutPay.dismiss();
        }
        this.closeListener.onClick(null);
    }

    @Override
    public void onInCardClick() {
        this.inCardListener.onClick(null);
    }

    @Override
    public void onOutCardClick() {
        this.outCardListener.onClick(null);
    }

    @Override
    public void onExtraClick() {
        // The base extra behavior runs before the caller's listener.
        super.onExtraClick();
        this.extraListener.onClick(null);
    }
}
