/*
 * Two-button dialog raised when the 1058 collection screen has no bound card: the right button
 * opens StoreBankCardNoWuKaActivity and the left button closes the dialog.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NoBankCardDialog extends ConfirmDialog {
    final NoBankCardClickListener owner;

    NoBankCardDialog(final NoBankCardClickListener noBankCardClickListener, final Context context, final String title, final String message, final String leftText, final String rightText) {
        super(context, title, message, leftText, rightText);

        this.owner = noBankCardClickListener;
    }

    @Override
    public void rightBtDo() {
        // Reaches the activity through two owner hops: the click listener, then its init callback,
        // then that callback's activity.
        this.owner.owner.activity.startActivity(new Intent(this.owner.owner.activity.mContext, StoreBankCardNoWuKaActivity.class));
    }

    @Override
    public void leftBtDo() {
        // Closes whatever dialog the static field holds, which is this one as long as
        // NoBankCardClickListener was the last code to assign it.
        QuickCollectionActivity_modulefour_1058.dialog.dismiss();
    }
}
