/*
 * Confirmation dialog for the sending result. Both buttons dismiss it and then finish the
 * PayElcTicketPageByMessage reached through the callback that built it.
 */
package com.gallatix.bank.module.pay;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ReceiptDialog extends ConfirmDialog {
    final ReceiptCallback parent;

    ReceiptDialog(ReceiptCallback parent, Context context, String title, String msg, String ok) {
        super(context, title, msg, ok);
        this.parent = parent;
    }

    @Override
    public void rightBtDo() {
        dismiss();
        parent.message.finish();
    }

    @Override
    public void leftBtDo() {
        dismiss();
        parent.message.finish();
    }
}
