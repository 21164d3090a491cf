/*
 * Opens StoreRNSuperAttActivity and closes the current screen; mContext must be an Activity, or
 * the cast throws ClassCastException.
 */
package com.gallatix.bank.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;

class ToSuperAttClickListener implements View.OnClickListener {

    final PayResultActivity activity;

    ToSuperAttClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext,
                StoreRNSuperAttActivity.class));
        ((Activity) activity.mContext).finish();
    }

}
