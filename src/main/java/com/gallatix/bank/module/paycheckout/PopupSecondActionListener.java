/*
 * Second option of the pay type popup. It closes the popup when it exists, then calls the
 * activity's payByPos.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class PopupSecondActionListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    PopupSecondActionListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.payTypePopup != null)
            activity.payTypePopup.dismiss();
        activity.payByPos();
    }
}
