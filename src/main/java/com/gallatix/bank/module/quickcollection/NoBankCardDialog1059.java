/*
 * Two-button dialog raised when the 1059 collection screen has no bound card: the right button
 * opens StoreBankCardNoWuKaActivity and the left button closes the dialog.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NoBankCardDialog1059 extends ConfirmDialog {
    final NoBankCardClickListener1059 owner;

    NoBankCardDialog1059(final NoBankCardClickListener1059 noBankCardClickListener1059, final Context context, final String titile, final String message, final String leftDo, final String rightDo) {
        super(context, titile, message, leftDo, rightDo);

        this.owner = noBankCardClickListener1059;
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
        // NoBankCardClickListener1059 was the last code to assign it.
        QuickCollectionActivity_modulefour_1059.dialog.dismiss();
    }
}
