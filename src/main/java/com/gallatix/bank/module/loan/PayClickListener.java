/*
 * Click handler that forwards a tap to LoanPay.requestRepayment; all the repayment work happens
 * there.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final  LoanPay pay;

    PayClickListener(LoanPay page) {
       this.pay  =  page;
    }

    public void onClick(View v) {
    	pay.requestRepayment();
    }
}
