/*
 * Submits the new store name on click, but only when validateName on StoreNameActivity passes;
 * otherwise nothing is sent.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class StoreNameClickListener implements View.OnClickListener
{
    final StoreNameActivity activity;

    StoreNameClickListener(StoreNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.validateName())
            activity.submitStoreName();
    }
}
