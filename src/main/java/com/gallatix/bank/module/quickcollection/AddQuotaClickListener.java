/*
 * Click handler that raises the activity's loaded flag and then asks it to query the super-auth
 * result.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class AddQuotaClickListener implements View.OnClickListener {
    final QuickCollectionAddQuotaActivity activity;

    AddQuotaClickListener(final QuickCollectionAddQuotaActivity quickCollectionAddQuotaActivity) {

        this.activity = quickCollectionAddQuotaActivity;
    }

    @Override
    public void onClick(View view) {
        // SuperAuthResultCallback reads this flag: only while it is true does its fall-through
        // branch open StoreRNSuperAttActivity, and that branch resets it.
        this.activity.loaded = true;
        this.activity.querySuperAuthResult();
    }
}
