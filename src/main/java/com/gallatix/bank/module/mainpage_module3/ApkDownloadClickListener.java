/*
 * Click handler for the upgrade dialog's download button. It passes the download path from the
 * upgrade reply body to the owning activity's host through showExplore.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;

    class ApkDownloadClickListener implements View.OnClickListener {

        final ApkUpgradeResponseListener parent;
        final InPacketapkUpgradeBody body;

        ApkDownloadClickListener(ApkUpgradeResponseListener parent, InPacketapkUpgradeBody body) {
            this.parent = parent;
            this.body = body;
        }

        @Override
        public void onClick(View v) {
            parent.activity.host.showExplore(body.getApkDownloadPath());
        }
    }
