/*
 * Click handler for the update dialog's download button. It holds the upgrade response body and
 * the ApkUpdateListener that built the dialog.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;

class ApkDownloadClickListener implements View.OnClickListener {
  final InPacketapkUpgradeBody body;
  final ApkUpdateListener parent;
  ApkDownloadClickListener(ApkUpdateListener parentRaw, InPacketapkUpgradeBody bodyRaw) {this.parent=parentRaw;this.body=bodyRaw;}
  @Override
  public void onClick(View v) {
    // Reaches the host through the parent listener's activity and passes it the APK download path
    // from the response body.
    this.parent.activity.host.showExplore(this.body.getApkDownloadPath());
  }
}
