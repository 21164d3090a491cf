/*
 * Opens StoreBankCardHistoryActivity when the history control of StoreBankCardNoWuKaActivity is
 * clicked. It starts the screen from the activity's mContext and passes no extras, so no card
 * context is sent.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class StoreBankCardNoWuKaHistoryClickListener implements View.OnClickListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaHistoryClickListener(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.mContext, StoreBankCardHistoryActivity.class));
    }
}
