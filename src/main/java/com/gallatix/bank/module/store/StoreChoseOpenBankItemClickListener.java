/*
 * Handles item taps in StoreChoseOpenBankActivity's branch list by reading the tapped entry from
 * the list's own adapter.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.widget.adapter.BankBranchAdapter;

/**
 * Returns the tapped bank branch under "selectOpenBank" with Activity.RESULT_OK and closes
 * the screen.
 */
class StoreChoseOpenBankItemClickListener implements AdapterView.OnItemClickListener {
    final StoreChoseOpenBankActivity activity;

    StoreChoseOpenBankItemClickListener(StoreChoseOpenBankActivity storechooseopenbankactivity) {
        this.activity = storechooseopenbankactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent returnIntent = new Intent();
        // The adapter set on bankListView must be a BankBranchAdapter whose items are
        // BankBrankList, or these casts throw. The position indexes the adapter directly.
        returnIntent.putExtra("selectOpenBank", (BankBrankList) ((BankBranchAdapter) this.activity.bankListView.getAdapter()).getItem(position));
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        this.activity.finish();
    }
}
