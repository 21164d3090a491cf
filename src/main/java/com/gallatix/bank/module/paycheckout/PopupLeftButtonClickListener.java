/*
 * Left popup button handler. It dismisses the activity's popupWindow, which also runs
 * PopupRestoreAlphaListener to restore the window alpha.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class PopupLeftButtonClickListener implements View.OnClickListener {
    final BankCardListResponseListener owner;

    PopupLeftButtonClickListener(final BankCardListResponseListener owner) {
        this.owner = owner;
    }

    public void onClick(final View p1) {
        owner.activity.popupWindow.dismiss();
    }
}
