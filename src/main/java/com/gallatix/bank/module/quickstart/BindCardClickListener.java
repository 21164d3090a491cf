/*
 * Handles a tap on the bind-card row. When the account's binding card value is anything other than
 * "0", it asks the activity to send the withdraw-init request. Otherwise the tap does nothing.
 */
package com.gallatix.bank.module.quickstart;

import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;

class BindCardClickListener implements ViewClickListener {

        final QuickStartActivity activity;
        final String cardNumber;

        BindCardClickListener(QuickStartActivity quickstartactivity, String s) {
                activity = quickstartactivity;
                cardNumber = s;
        }

        @Override
        public void onItemClick(View v) {

                // "0" is the same value QuickStartActivity uses to draw this row locked, so a
                // locked row ignores taps.
                if (!cardNumber.equals("0")) {
                        activity.requestWithdrawInit((AppBaseActivity) activity.mContext);
                }
        }
}
