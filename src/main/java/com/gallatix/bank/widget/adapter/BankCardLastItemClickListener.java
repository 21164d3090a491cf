/*
 * Forwards a tap on the add-card row to the adapter's BankCardClickListener, read at click time.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

class BankCardLastItemClickListener implements View.OnClickListener {

    final BankCardAdapter2 adapter;

    BankCardLastItemClickListener(BankCardAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick();
    }
}
