/*
 * Forwards any click to submitOrder on StoreGetMoneyOtherActivity; which view was clicked plays no
 * part.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class OtherActivityClickListener implements View.OnClickListener
{
    final StoreGetMoneyOtherActivity activity;

    OtherActivityClickListener(StoreGetMoneyOtherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitOrder();
    }
}
