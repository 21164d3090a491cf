/*
 * Long-press handler that shows a toast with the channel constant, app version name, package name
 * and app name on separate lines, and consumes the press.
 */
package com.gallatix.bank.module.user;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PhoneUtil;

class VersionInfoLongClickListener implements View.OnLongClickListener {
    
    final UserLoginActivity activity;

    
    /*package*/ VersionInfoLongClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        String oemName = Contant.MOBILE_CHANNEL;
        String version = PhoneUtil.getVersionName();
        // Prefixing an empty string leaves a non-null version unchanged and turns null into the
        // text "null".
        version = "" + version;
        CommonUtils.showToast("oem:" + oemName + ", \nversion:" + version
                + ", \npackageName:" + activity.getPackageName()
                + ", \nappName:" + activity.getString(R.string.app_name));
        return true;
    }
}
