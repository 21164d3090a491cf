/*
 * Handles the reply to the APK upgrade check. It first dismisses the loading dialog and parses the
 * reply, then stores the server URL. After that it either continues to the protocol flow when no
 * upgrade is offered, or shows the upgrade dialog as forced or optional.
 */
package com.gallatix.bank.module.login;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;

class ApkUpgradeResponseListener implements Response.Listener {
    final ShowNewFunctionActivity activity;
    final OutPacketapkUpgradeEntity entity;

    ApkUpgradeResponseListener(ShowNewFunctionActivity activity, OutPacketapkUpgradeEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object result) {
        parseUpgradeResponse((String) result);
    }

    public void parseUpgradeResponse(String result) {
        // 关闭加载对话框，解析
        activity.dismissDialog();
        // The outgoing packet's function name picks which reply entity the text is parsed into.
        InPacketapkUpgradeEntity entity = (InPacketapkUpgradeEntity) activity.getInPacketEntity(this.entity.getFunctionName(), result.toString());
        if (activity.praseResult(entity)) {
            // 检查升级版本操作,成功则会跳转流程
            if (activity.serverUrl != null) {
                PreferenceManager.save(ShowNewFunctionActivity.ipUrlKey, activity.serverUrl);
            }
            String upgradeFlag = entity.getResponsebody().getUpgradeFlag();
            // Flag "3" means no upgrade: the installed version is recorded as the service version
            // and the protocol flow starts.
            boolean isNotUpgrade = upgradeFlag != null && upgradeFlag.equals("3");
            if (isNotUpgrade) {
                AppSettings.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
                activity.initProtocolFlow();
                return;
            }
            AppSettings.getInstance().setAppServiceVersion(entity.getResponsebody().getApkVersion());
            // 更新app
            boolean isForceUpdate = upgradeFlag != null && !upgradeFlag.equals("1") ? false : true;
            activity.showUpgradeDialog(isForceUpdate, entity.getResponsebody());
        }
    }
}
