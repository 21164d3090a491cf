/*
 * Gathers the payment inputs held statically on CheckOutDispalyActivity and submits a quick
 * payment with the fee type given at construction. The paying card and the receiving side are each
 * taken from a picker choice first, then from a default card.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class ShortCutPayConfirmListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    final String payeeFlag;

    final String feeType;

    ShortCutPayConfirmListener(CheckOutDispalyActivity checkoutdispalyactivity, String s, String s1) {
        activity = checkoutdispalyactivity;
        payeeFlag = s;
        feeType = s1;
    }

    @Override
    public void onClick(View view) {
        String password = CheckOutDispalyActivity.payPassword;
        String payCardSeq = null;
        // A card chosen in the pay-card picker takes precedence over the default
        // selectedQuickPayCard.
        if(CheckOutDispalyActivity.selectedPayBankCard != null)
            payCardSeq = CheckOutDispalyActivity.selectedPayBankCard.getCardSeq();
        else
            payCardSeq = CheckOutDispalyActivity.selectedQuickPayCard.getPayCardSeq();
        String collectCardSeq = "";
        // Payee flag "1" uses the logged-in user's login ID as the collect value. Any other flag
        // takes the picked draw card, or else the default selectedDrawCard.
        if("1".equals(payeeFlag))
            collectCardSeq = ServiceLocator.getAccountState().getUserInfo().getLoginID();
        else
        if(CheckOutDispalyActivity.selectedDrawBankCard != null)
            collectCardSeq = CheckOutDispalyActivity.selectedDrawBankCard.getCardSeq();
        else
            collectCardSeq = CheckOutDispalyActivity.selectedDrawCard.getDrawCardSeq();
        // The empty-password check runs after the card lookups, and only a non-empty password
        // reaches requestQuickPayment.
        if(ValueUtil.isStrEmpty(CheckOutDispalyActivity.payPassword))
            CommonUtils.showToast("密码不能为空");
        else
            activity.requestQuickPayment(password, payCardSeq, collectCardSeq, feeType);
    }
}
