/*
 * Joins manufacturer, model, SDK level, release and the SystemInfoUtil version into
 * newline-separated key=value lines, ending with a newline.
 */
package com.gallatix.bank.utils.common;

import android.os.Build;

public class PhoneUtil {

    /**
     * 说明：当前App的版本名
     */
    public static String getVersionName() {
        return SystemInfoUtil.getVersion();
    }

    /**
     * 说明：手机信息（厂商、型号、系统版本、App版本），用于错误日志
     */
    public static String getPhoneInfo() {
        return "MANUFACTURER=" + Build.MANUFACTURER + "\nMODEL=" + Build.MODEL
                + "\nSDK_INT=" + Build.VERSION.SDK_INT + "\nRELEASE=" + Build.VERSION.RELEASE
                + "\nAPP_VERSION=" + getVersionName() + "\n";
    }
}
