/*
 * Opens the scan-download screen from a main-page click, but only when the activity's
 * checkLoggedIn returns true; otherwise this listener starts nothing.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.mainpage_module4.SaoMaDownloadActivity;

class ScanDownloadClickListener implements View.OnClickListener {
    final MainPageActivity activity;

    ScanDownloadClickListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkLoggedIn()) {
            this.activity.startActivity(new Intent(this.activity.mContext, SaoMaDownloadActivity.class));
        }
    }
}
