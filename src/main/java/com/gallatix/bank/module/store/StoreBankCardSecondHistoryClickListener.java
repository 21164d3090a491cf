/*
 * Opens StoreBankCardHistoryActivity when the history control of StoreBankCardNewActivitySecond is
 * clicked. It starts the screen from the activity's mContext and passes no extras, so no card
 * context is sent.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class StoreBankCardSecondHistoryClickListener implements View.OnClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondHistoryClickListener(StoreBankCardNewActivitySecond storebankcardnewactivitysecond) {
        this.activity = storebankcardnewactivitysecond;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.mContext, StoreBankCardHistoryActivity.class));
    }
}
