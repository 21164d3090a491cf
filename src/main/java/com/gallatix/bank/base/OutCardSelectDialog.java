/*
 * BankCardDialog that forwards its three events to caller listeners: close, card selected and
 * other. The close and other listeners are called with a null view. Before its listener runs,
 * close dismisses the static BaseActivity.dialogShortCutPayOutCard. None of the three listeners is
 * null-checked, so all must be supplied.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.view.View;

import com.gallatix.bank.widget.dialog.BankCardDialog;
import com.gallatix.bank.widget.dialog.OnBankCardSelectListener;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.List;

class OutCardSelectDialog extends BankCardDialog {
    final BaseActivity activity;
    final View.OnClickListener closeListener;
    final OnBankCardSelectListener cardSelectListener;
    final View.OnClickListener otherListener;

    OutCardSelectDialog(BaseActivity baseActivity, Context context, String title, List cards, View.OnClickListener onClickListener, OnBankCardSelectListener onBankCardSelectListener, View.OnClickListener onClickListener2) {
        super(context, title, cards);
        this.activity = baseActivity;
        this.closeListener = onClickListener;
        this.cardSelectListener = onBankCardSelectListener;
        this.otherListener = onClickListener2;
    }

    @Override
    public void onCloseClick() {
        // There is no null check on this static field, so it must be set before the close button
        // can be pressed.
        BaseActivity.dialogShortCutPayOutCard.dismiss();
        this.closeListener.onClick(null);
    }

    @Override
    public void onCardSelected(BankCardinfo bankCardinfo) {
        // The chosen card is passed on unchanged.
        this.cardSelectListener.onBankCardSelected(bankCardinfo);
    }

    @Override
    public void onOtherClick() {
        this.otherListener.onClick(null);
    }
}
