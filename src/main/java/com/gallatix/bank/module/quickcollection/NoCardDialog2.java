/*
 * Two-button prompt for a user with no bound card. The right button opens the card-binding screen,
 * and the left button closes the prompt.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NoCardDialog2 extends ConfirmDialog {

    NoCardDialog2(NoCardClickListener listener, Context context, String title, String message, String leftText, String rightText) {
        super(context, title, message, leftText, rightText);
        parent = listener;
    }

    public void rightBtDo() {
        // Passes start_page 2 to StoreBankCardNewActivitySecond. The dialog is not dismissed here
        // before the screen opens.
        Intent binintent = (new Intent(parent.parent.activity.mContext, StoreBankCardNewActivitySecond.class)).putExtra("start_page", 2);
        parent.parent.activity.startActivity(binintent);
    }

    public void leftBtDo() {
        // Dismisses through the static field that NoCardClickListener sets to this dialog.
        QuickCollectionActivity.dialog.dismiss();
    }

    final NoCardClickListener parent;
}
