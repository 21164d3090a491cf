/*
 * Confirm dialog shown by GetMoneyBankCardCallback when the user has no qualifying card. It
 * reaches the withdrawal activity through the callback's activity field, not through its own
 * reference.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * Confirm dialog when no savings card; right button goes to add bank card
 */
class GetMoneyNoCardDialog extends ConfirmDialog {
    final GetMoneyBankCardCallback callback;

    GetMoneyNoCardDialog(GetMoneyBankCardCallback callback, Context context,
                        String title, String message, String leftButton,
                        String rightButton) {
        super(context, title, message, leftButton, rightButton);
        this.callback = callback;
    }

    @Override
    public void rightBtDo() {
        // Starts StoreBankCardNewActivitySecond from the withdrawal activity, with the extra
        // start_page set to 2.
        callback.activity.startActivity(new Intent(callback.activity.mContext,
                StoreBankCardNewActivitySecond.class).putExtra("start_page", 2));
    }

    @Override
    public void leftBtDo() {
        dismiss();
    }
}
