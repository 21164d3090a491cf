/*
 * Handles the reply to an app-upgrade query. It dismisses the progress dialog, parses the reply
 * into an upgrade entity by the request's function name, and acts on the upgrade flag only if the
 * host accepts the result. A flag of "3" records the installed version name as the service version
 * and shows an already-latest tip. Any other flag records the reply's version; when a body exists,
 * it also shows an update dialog whose buttons are the download and cancel listeners built here.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.utils.common.PhoneUtil;

/**
 * app升级返回
 */
class ApkUpgradeResponseListener implements com.android.volley.Response.Listener {

    final MainPageActivity_Three_More activity;
    final OutPacketapkUpgradeEntity request;

    ApkUpgradeResponseListener(MainPageActivity_Three_More activity, OutPacketapkUpgradeEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        activity.host.dismissDialog();
        InPacketapkUpgradeEntity upgradeEntity = (InPacketapkUpgradeEntity) activity.host.getInPacketEntity(request.getFunctionName(), response.toString());
        if (activity.host.praseResult(upgradeEntity)) {
            // A null body gives a null flag, and a null flag takes the else branch below.
            String upgradeFlag = upgradeEntity.getResponsebody() != null ? upgradeEntity.getResponsebody().getUpgradeFlag() : null; // 是否升级
            boolean equalsApk = (upgradeFlag != null && upgradeFlag.equals("3"));
            if (equalsApk) {
                // 相同版本
                AppSettings.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
                activity.host.showDialogTip(activity.getString(R.string.module_apkupdate_islast_version));
            } else {
                InPacketapkUpgradeBody body = upgradeEntity.getResponsebody();
                // 记录最新版本号
                if (null != body) {
                    AppSettings.getInstance().setAppServiceVersion(upgradeEntity.getResponsebody().getApkVersion());
                } else {
                    // 无返回体时保留已记录的版本号
                }

                boolean flag = upgradeFlag != null && (upgradeFlag.equals("1"));

                if (body != null) {
                    float size = 0;
                    try {
                        // Dividing by 1024 twice turns "5242880" into 5.0. A size that
                        // Float.valueOf cannot parse prints the trace and leaves size at 0.
                        size = Float.valueOf(body.getApkSize()) / 1024 / 1024;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The (int) cast truncates, so a size of 5.9 shows as "5M".
                    String version = activity.getString(R.string.module_apkupdate_dialog_new_version) + body.getApkVersion() + "\n"
                            + activity.getString(R.string.module_apkupdate_dialog_apk_size) + (int) size + "M" + "\n\n"
                            + activity.getString(R.string.module_apkupdate_dialog_updateinfo) + "\n" + body.getApkTips();
                    activity.host.showUpdateDialogAPK(version, new ApkDownloadClickListener(this, body), new ApkUpdateCancelListener(this));
                }
            }
        }
    }
}
