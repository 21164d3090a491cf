/*
 * Handles a tap on the registration row, which is always shown as finished. It only shows a dialog
 * with the registration-finished string, with no navigation or state change.
 */
package com.gallatix.bank.module.quickstart;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

class RegisterFinishListener implements ViewClickListener {

        final QuickStartActivity activity;

        RegisterFinishListener(QuickStartActivity quickstartactivity) {
                activity = quickstartactivity;
        }

        @Override
        public void onItemClick(View v) {
                ((AppBaseActivity) activity.mContext).showDialogTip(activity.getString(R.string.quick_start_you_regeist_finish));
        }
}
