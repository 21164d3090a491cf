/*
 * Records the tapped position on StoreBankCardActivity; when the class-wide sourceMode is 1 it
 * also returns that position to the caller under "get selected card key" with RESULT_OK and closes
 * the screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final StoreBankCardActivity activity;

    BankCardItemClickListener(StoreBankCardActivity storebankcardactivity)
    {
        super();
        activity = storebankcardactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Set before the mode check, so the selection is kept in every mode.
        activity.selectedIndex = i;
        if (com.gallatix.bank.module.store.StoreBankCardActivity.sourceMode == 1)
        {
            Intent intent = new Intent();
            intent.putExtra("get selected card key", i);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
