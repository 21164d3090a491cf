/*
 * Confirm dialog opened by the add-card click handler: the left button closes it, and the right
 * button opens the card-binding screen.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class QuickCollectionUnbindDialog1056 extends ConfirmDialog {
    final QuickCollectionAddCardClickListener1056 owner;

    QuickCollectionUnbindDialog1056(QuickCollectionAddCardClickListener1056 owner, Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
        this.owner = owner;
    }

    @Override
    public void leftBtDo() {
        // This dismisses the activity's static dialog, which the click handler set to this
        // instance before showing it.
        QuickCollectionActivity_modulefour_1056.dialog.dismiss();
    }

    @Override
    public void rightBtDo() {
        // The activity is reached through the click handler and then its init listener; the dialog
        // is left open here.
        owner.owner.activity.startActivity(new Intent(owner.owner.activity.mContext, StoreBankCardNoWuKaActivity.class));
    }
}
