/*
 * Confirm dialog for the no-card case of QuickCollectionActivity_modulefour_1052, reaching that
 * activity through owner.owner (click listener, then init-response listener).
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NoCardDialog extends ConfirmDialog {

    final NoCardDialogClickListener owner;


    NoCardDialog(NoCardDialogClickListener owner, Context context,
                 String title, String content, String leftStr, String rightStr) {
        super(context, title, content, leftStr, rightStr);
        this.owner = owner;
    }

    /**
     * Opens StoreBankCardNoWuKaActivity and leaves this dialog open.
     */
    @Override
    public void rightBtDo() {
        owner.owner.activity.startActivity(new Intent(owner.owner.activity.mContext,
                StoreBankCardNoWuKaActivity.class));
    }

    /**
     * Dismisses through the static field, which NoCardDialogClickListener sets to this dialog
     * before showing it.
     */
    @Override
    public void leftBtDo() {
        QuickCollectionActivity_modulefour_1052.dialog.dismiss();
    }
}
