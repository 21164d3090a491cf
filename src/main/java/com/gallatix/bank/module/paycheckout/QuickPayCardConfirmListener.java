/*
 * Confirm handler of the pay-card picker. It reopens the shortcut-pay dialog using the payee flag
 * and fee type of the activity's current quick-pay rate.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class QuickPayCardConfirmListener implements View.OnClickListener {
    final QuickPayCardClickListener owner;

    QuickPayCardConfirmListener(QuickPayCardClickListener quickpaycardclicklistener) {
        owner = quickpaycardclicklistener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.showShortCutPay(CheckOutDispalyActivity.currentQuickPayRate.getPayeeFlag(), CheckOutDispalyActivity.currentQuickPayRate.getFeeType());
    }
}
