/*
 * Click handler held by QuickCollectionAddQuotaActivity that opens StoreBankCardNewActivitySecond,
 * building the Intent from the activity's mContext and starting it from that same activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

class AddBankCardClickListener implements View.OnClickListener {
    final QuickCollectionAddQuotaActivity activity;

    AddBankCardClickListener(final QuickCollectionAddQuotaActivity quickCollectionAddQuotaActivity) {

        this.activity = quickCollectionAddQuotaActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.mContext, StoreBankCardNewActivitySecond.class));
    }
}
