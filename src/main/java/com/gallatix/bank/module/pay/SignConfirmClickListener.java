/*
 * Sends the slip by message to the typed phone number only after validatePhone accepts it; a
 * rejected number sends nothing.
 */
package com.gallatix.bank.module.pay;

import android.view.View;

class SignConfirmClickListener implements View.OnClickListener {
    final PayElcTicketPageByMessage page;

    SignConfirmClickListener(PayElcTicketPageByMessage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.validatePhone()) {
            page.sendTicketMessage(page.phoneInput.getText().toString());
        }
    }
}
