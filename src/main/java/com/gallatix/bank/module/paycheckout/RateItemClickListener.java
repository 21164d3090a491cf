/*
 * Click handler for one rate row. It passes the TransRateList it was built with to the activity's
 * selectTransRate, so each row needs its own instance.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;

class RateItemClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    final TransRateList rateList;

    RateItemClickListener(CheckOutDispalyActivity checkoutdispalyactivity, TransRateList transratelist) {
        activity = checkoutdispalyactivity;
        rateList = transratelist;
    }

    @Override
    public void onClick(View view) {
        activity.selectTransRate(rateList);
    }
}
