/*
 * Submit handler used when a bound card exists. The transfer is submitted only after
 * validateAmount returns true; otherwise the click does nothing.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class BankCardClickListener2 implements View.OnClickListener {

    BankCardClickListener2(ReceiveInitListener initListener) {
        super();
        parent = initListener;
    }

    public void onClick(View view) {
        if (parent.activity.validateAmount()) {
            parent.activity.submitTransfer();
        }
    }

    final ReceiveInitListener parent;
}
