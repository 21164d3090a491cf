package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

/**
 * Takes the amount entered on the custom keyboard and writes it to both the field and
 * activity.amountText, so the two stay equal.
 */
class PayeeSelectCallback1053 implements ResultCallback {

    final PayeeSelectClickListener1053 listener;

    PayeeSelectCallback1053(PayeeSelectClickListener1053 listener) {
        this.listener = listener;
    }

    @Override
    public String process(String data) {
        listener.activity.amountInput.setText(data);
        listener.activity.amountText = data;
        return null;
    }
}
