/*
 * Click handler for the upgrade prompt's download button. It opens the package's download path
 * with a view intent wrapped in an app chooser, then cancels the activity's timer.
 */
package com.gallatix.bank.module.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;

class ApkDownloadClickListener implements View.OnClickListener {
    final ShowNewFunctionActivity activity;
    final InPacketapkUpgradeBody body;

    ApkDownloadClickListener(ShowNewFunctionActivity activity, InPacketapkUpgradeBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View arg0) {
        Uri uri = Uri.parse(body.getApkDownloadPath());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.module_apkupdate_show_ie_title)));
        // The timer is cancelled only after the chooser has been launched.
        activity.timer.cancel();
    }
}
