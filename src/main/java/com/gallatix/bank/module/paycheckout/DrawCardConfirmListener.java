/*
 * Confirm handler of the draw-card picker. It reopens the shortcut-pay dialog with the payee flag
 * and fee type of the activity's current quick-pay rate.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class DrawCardConfirmListener implements View.OnClickListener {
    final DrawCardClickListener owner;

    DrawCardConfirmListener(DrawCardClickListener drawcardclicklistener) {
        owner = drawcardclicklistener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.showShortCutPay(CheckOutDispalyActivity.currentQuickPayRate.getPayeeFlag(), CheckOutDispalyActivity.currentQuickPayRate.getFeeType());
    }
}
