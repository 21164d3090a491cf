/*
 * Third option of the pay type popup. It closes the popup when it exists, then calls the
 * activity's payByQuickPay.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class PopupThirdActionListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    PopupThirdActionListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.payTypePopup != null)
            activity.payTypePopup.dismiss();
        activity.payByQuickPay();
    }
}
