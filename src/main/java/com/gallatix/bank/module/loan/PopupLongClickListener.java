/*
 * Long-press handler that shows the owner's popup for the pressed view.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class PopupLongClickListener implements View.OnLongClickListener {
    final LoanMainActivityJCF owner;

    PopupLongClickListener(LoanMainActivityJCF owner) {
        this.owner = owner;
    }

    public boolean onLongClick(View view) {
        owner.showPopupWindow(view);
        // Returning false leaves the press unconsumed, so a click may still fire.
        return false;
    }
}
