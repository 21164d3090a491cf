/*
 * Confirmation dialog whose right button calls deleteOrder on WalletBillActivity with the fixed
 * order number "000000000", the current user's login ID and the code "1", unlike DeleteBillDialog,
 * which passes a real bill number and "2"; the left button does nothing.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;

import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class QueryBillDialog extends ConfirmDialog {
    final WalletBillActivity activity;

    QueryBillDialog(WalletBillActivity activity, Context context, int titleID, int messageID, int leftTextId, int rightTextId) {
        super(context, titleID, messageID, leftTextId, rightTextId);
        this.activity = activity;
    }

    @Override
    public void rightBtDo() {
        String orderNO = "000000000";
        String loginId = AppGlobal.getInstance().getCurrentUser().getLoginID();
        activity.deleteOrder(orderNO, loginId, "1");
    }

    @Override
    public void leftBtDo() {
    }
}
