/*
 * Handler for the version check that acts only on a message whose what equals the activity's
 * request code. Once retryCount has reached ipCount and the upgrade has not been checked, it shows
 * the server-not-open tip; any other message is ignored.
 */
package com.gallatix.bank.module.login;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class VersionCheckHandler extends Handler {
    final ShowNewFunctionActivity activity;

    VersionCheckHandler(ShowNewFunctionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int currentIpIndex = msg.what;
        if (currentIpIndex == ShowNewFunctionActivity.requestCode) {
            if (activity.retryCount >= activity.ipCount) {
                boolean isUpgradeChecked = activity.upgradeChecked;
                if (!isUpgradeChecked) {
                    activity.upgradeChecked = false;
                    // 提示服务器未开通
                    activity.showDialogTip(ValueUtil.getString(R.string.string_version_code_server_is_no_open));

                }
            }
        }
    }
    
    }
