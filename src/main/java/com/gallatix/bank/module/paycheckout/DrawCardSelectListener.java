/*
 * Stores the card picked in the draw-card dialog in the static selectedDrawBankCard, then reopens
 * the shortcut-pay dialog for the current quick-pay rate. ShortCutPayConfirmListener prefers this
 * card over selectedDrawCard.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.dialog.OnBankCardSelectListener;

class DrawCardSelectListener implements OnBankCardSelectListener {
    final DrawCardClickListener owner;

    DrawCardSelectListener(DrawCardClickListener drawcardclicklistener) {
        owner = drawcardclicklistener;
    }

    @Override
    public void onBankCardSelected(BankCardinfo bankcardinfo) {
        CheckOutDispalyActivity.selectedDrawBankCard = bankcardinfo;
        owner.activity.showShortCutPay(CheckOutDispalyActivity.currentQuickPayRate.getPayeeFlag(), CheckOutDispalyActivity.currentQuickPayRate.getFeeType());
    }
}
