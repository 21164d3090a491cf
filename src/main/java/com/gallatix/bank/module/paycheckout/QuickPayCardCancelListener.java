/*
 * Cancel handler for the pay-card picker opened by QuickPayCardClickListener; its click takes no
 * action of its own.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class QuickPayCardCancelListener implements View.OnClickListener {
    final QuickPayCardClickListener owner;

    QuickPayCardCancelListener(QuickPayCardClickListener quickpaycardclicklistener) {
        owner = quickpaycardclicklistener;
    }

    @Override
    public void onClick(View view) {
    }
}
