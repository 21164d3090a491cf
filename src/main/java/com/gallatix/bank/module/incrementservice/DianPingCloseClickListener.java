/*
 * Closes the DianPing web screen by finishing the activity's mContext, which must be an Activity,
 * or the cast throws a ClassCastException.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.view.View;

final class DianPingCloseClickListener
        implements View.OnClickListener
{
    DianPingWebViewActivity activity;

    DianPingCloseClickListener(DianPingWebViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        v.setClickable(false);
        ((Activity)this.activity.mContext).finish();
        v.setClickable(true);
    }
}
