/*
 * Adapts an ApkDialog so that its left and right buttons run two supplied click listeners; the
 * labels, content and title pass straight to the ApkDialog superclass.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.ApkDialog;

class ChoiceDialogListener extends ApkDialog {
    final AppBaseActivity activity;
    final View.OnClickListener rightListener;
    final View.OnClickListener leftListener;

    ChoiceDialogListener(AppBaseActivity activity, Context context, String leftName, String rightName, String content, String title, View.OnClickListener rightListener, View.OnClickListener leftListener) {

        super(context, leftName, rightName, content, title);
        this.activity = activity;
        this.rightListener = rightListener;
        this.leftListener = leftListener;
    }

    @Override
    public void onRightClick() {
        // Both listeners receive null as their View, so a passed listener has to work without one.
        rightListener.onClick(null);
    }

    @Override
    public void onLeftClick() {
        leftListener.onClick(null);
    }
}
