/*
 * Opens the goods selection popup of the QQ recharge screen when its view is clicked, by calling
 * the activity's showPopup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class QQShowPopupListener implements View.OnClickListener {
    final QQRechargeActivity activity;

    QQShowPopupListener(QQRechargeActivity qQRechargeActivity) {
        this.activity = qQRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopup();
    }
}
