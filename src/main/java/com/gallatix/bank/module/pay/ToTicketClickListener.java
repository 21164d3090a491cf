/*
 * Opens PayElcTicketPage from the result screen with no extras, unlike the payment callback, which
 * passes the payment body as an extra.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.view.View;

/**
 *
 * @Description: 转到签购单监听功能
 */
class ToTicketClickListener implements View.OnClickListener {

    final PayResultActivity activity;

    ToTicketClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                PayElcTicketPage.class));
    }

}
