/*
 * Confirmation dialog for deleting one bill: the right button calls deleteOrder on the activity
 * reached through the BillLongClickListener, passing the stored bill number, login ID and the
 * fixed code "2"; the left button does nothing.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class DeleteBillDialog extends ConfirmDialog {
    private String billNumber;
    private String loginId;
    BillLongClickListener parent;

    DeleteBillDialog(BillLongClickListener parent, Context context, int titleID, int messageID, int leftTextId, int rightTextId, String billNumber, String loginId) {
        super(context, titleID, messageID, leftTextId, rightTextId);
        this.parent = parent;
        this.billNumber = billNumber;
        this.loginId = loginId;
    }

    @Override
    public void rightBtDo() {
        this.parent.activity.deleteOrder(billNumber, loginId, "2");
    }

    @Override
    public void leftBtDo() {

    }
}
