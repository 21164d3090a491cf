/*
 * A one-button confirm dialog. Its right button dismisses the dialog held in
 * QuickCollectionHisteryDetailActivity's static field, so that field must point at the open
 * dialog. The left button does nothing.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class HistoryDetailDialog extends ConfirmDialog {

    HistoryDetailDialog(CustomerServiceClickListener listener, Context context, String title, String message, String buttonText) {
        super(context, title, message, buttonText);
        parent = listener;
    }

    public void rightBtDo() {
        QuickCollectionHisteryDetailActivity.dialog.dismiss();
    }

    public void leftBtDo() {
//do nothing
    }

    final CustomerServiceClickListener parent;
}
