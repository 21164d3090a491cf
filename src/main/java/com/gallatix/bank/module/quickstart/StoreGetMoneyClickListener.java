/*
 * Handles a tap on the withdraw row. A certified account (certStatus "1") goes straight to
 * StoreGetMoneyActivity; others get the certify-first dialog.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;

/**
 * @des 跳转到提现页面
 */
class StoreGetMoneyClickListener implements ViewClickListener {

        final QuickStartActivity activity;

        StoreGetMoneyClickListener(QuickStartActivity quickstartactivity) {
                activity = quickstartactivity;
        }

        @Override
        public void onItemClick(View v) {
                // Unlike the bind-card row, this path sends no withdraw-init request before
                // opening its screen.
                if (activity.certStatus.equals("1")) {
                        activity.startActivity(new Intent(activity.mContext, StoreGetMoneyActivity.class));
                } else {
                        ((AppBaseActivity) activity.mContext).showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
                }
        }
}
