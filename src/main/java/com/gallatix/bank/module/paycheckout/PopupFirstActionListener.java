/*
 * First option of the pay type popup. It closes the popup when it exists, then opens the account
 * payment keyboard.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class PopupFirstActionListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    PopupFirstActionListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.payTypePopup != null)
            activity.payTypePopup.dismiss();
        activity.showAccountPayKeyboard();
    }
}
