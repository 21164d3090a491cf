/*
 * Confirm dialog for a user with no bound card: the left button closes it, and the right button
 * opens the card-binding screen.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class QuickCollectionNoCardDialog1054 extends ConfirmDialog {
    final NoCardClickListener1054 owner;

    QuickCollectionNoCardDialog1054(NoCardClickListener1054 owner, Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
        this.owner = owner;
    }

    @Override
    public void leftBtDo() {
        // This dismisses the activity's static dialog, so that field must hold this dialog by the
        // time the button is pressed.
        QuickCollectionActivity_modulefour_1054.dialog.dismiss();
    }

    @Override
    public void rightBtDo() {
        // The activity is reached through the owning listener's owner chain.
        owner.owner.activity.startActivity(new Intent(owner.owner.activity.mContext, StoreBankCardNoWuKaActivity.class));
    }
}
