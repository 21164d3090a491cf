/*
 * Opens the goods selection popup of the JD or SuNing recharge screen when its view is clicked, by
 * calling the activity's showPopup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class JDorSuNingShowPopupListener implements View.OnClickListener {
    final JDorSuNingRechargeActivity activity;

    JDorSuNingShowPopupListener(JDorSuNingRechargeActivity jDorSuNingRechargeActivity) {
        this.activity = jDorSuNingRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopup();
    }
}
