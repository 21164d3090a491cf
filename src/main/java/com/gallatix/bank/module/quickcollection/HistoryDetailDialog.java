package com.gallatix.bank.module.quickcollection;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * Confirm dialog whose right button dismisses the dialog held in
 * QuickCollectionHisteryDetailActivity.dialog.
 */
class HistoryDetailDialog extends ConfirmDialog {

    HistoryDetailDialog(CustomerServiceClickListener param, Context para1, String para2, String para3, String para4) {
        super(para1, para2, para3, para4);
        parent = param;
    }

    public void rightBtDo() {
        // Dismisses through the static field, so that field must hold this dialog instance.
        QuickCollectionHisteryDetailActivity.dialog.dismiss();
    }

    public void leftBtDo() {
//do nothing
    }

    final CustomerServiceClickListener parent;
}
