/*
 * Records the tapped row in StoreBankCardNoWuKaActivity.selectedPosition. When the screen runs in
 * picking mode, it also hands that row back to the caller.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreBankCardNoWuKaItemClickListener implements AdapterView.OnItemClickListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaItemClickListener(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        // When getMoneyMode is 1, the position goes back under "get selected card key" with
        // RESULT_OK and the screen closes; any other value only records the position.
        if (StoreBankCardNoWuKaActivity.getMoneyMode == 1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("get selected card key", position);
            this.activity.setResult(Activity.RESULT_OK, returnIntent);
            this.activity.finish();
        }
    }
}
