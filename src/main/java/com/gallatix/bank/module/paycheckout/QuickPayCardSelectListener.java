/*
 * Stores the card picked in the pay-card dialog in the static selectedPayBankCard, then reopens
 * the shortcut-pay dialog for the current quick-pay rate. ShortCutPayConfirmListener reads the pay
 * card sequence from this card before falling back to selectedQuickPayCard.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.dialog.OnBankCardSelectListener;

class QuickPayCardSelectListener implements OnBankCardSelectListener {
    final QuickPayCardClickListener owner;

    QuickPayCardSelectListener(QuickPayCardClickListener quickpaycardclicklistener) {
        owner = quickpaycardclicklistener;
    }

    @Override
    public void onBankCardSelected(BankCardinfo bankcardinfo) {
        CheckOutDispalyActivity.selectedPayBankCard = bankcardinfo;
        owner.activity.showShortCutPay(CheckOutDispalyActivity.currentQuickPayRate.getPayeeFlag(), CheckOutDispalyActivity.currentQuickPayRate.getFeeType());
    }
}
