package com.gallatix.bank.utils.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Decides whether a device on mobile data should be sent to the APN settings screen. needSwitchAPN
 * combines three checks: a connected mobile network, a preferred APN whose name contains "wap",
 * and at least one entry in the current carriers list whose name contains "net". Both APN checks
 * query the telephony content provider through the ContentResolver taken from the context at
 * construction. startAPNSettingActivity opens the system APN settings with that same context.
 */
public class APNManager {

    private static final String TAG = "APNManager";

    private static final String URI_APN_CURRENT = "content://telephony/carriers/current";

    private static final String URI_APN_PREFER = "content://telephony/carriers/preferapn";

    private static final String TYPE_WAP = "wap";
    private static final String TYPE_NET = "net";

    private static final String COLUMN_NAME_APN = "apn";

    private Context mContext;
    private ContentResolver mResolver;

    public APNManager(Context context) {
        mContext = context;
        mResolver = mContext.getContentResolver();
    }

    /**
     * 获取当前使用的APN接入名称
     */
    private String getPreferAPNName() {
        // Only the first row of the preferred-APN query is read; a null cursor or an empty result
        // leaves the name null.
        Cursor cursor = mResolver.query(Uri.parse(URI_APN_PREFER), new String[]{COLUMN_NAME_APN}, null, null, null);

        String apn = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                apn = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APN));
            }
            cursor.close();
        }
        LogFactory.d(TAG,"Current APN is "+apn);
        return apn;
    }

    /**
     * 是否Wap模式
     */
    private boolean isWap() {
        String apn = getPreferAPNName();
        if(apn==null){
            // A null name becomes empty, so the check below returns false instead of throwing.
            apn = "";
        }
        // Case-insensitive substring test, so a name such as "XWAP" counts as wap.
        if (apn.toLowerCase().contains(TYPE_WAP)) {
            return true;
        }
        return false;
    }

    /**
     * 判断系统中是否存在Net的APN
     */
    private boolean existNet() {
        Cursor cursor = mResolver.query(Uri.parse(URI_APN_CURRENT), new String[]{COLUMN_NAME_APN}, null, null, null);

        boolean found = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String apn = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APN));
                    // Scanning stops at the first name containing "net" in any case; null names
                    // are skipped.
                    if (apn != null && apn.toLowerCase().contains(TYPE_NET)) {
                        found = true;
                        LogFactory.d(TAG,"APN can be switch to is "+apn);
                        break;
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * 用于非wap连接
     *
     * @return true 需要进行APN切换
     */
    public boolean needSwitchAPN() {
        // Because of short-circuit order, the provider queries run only when the mobile network is
        // connected, and existNet runs only when the preferred APN is wap.
        if (isMobileNetwork() &&
                isWap() && existNet()) {
            return true;
        }
        return false;
    }

    /**
     * 启动设置页
     */
    public void startAPNSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
        mContext.startActivity(intent);
    }

    /**
     * 判断是否为移动网络连接
     */
    private boolean isMobileNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        Boolean result = false;
        // The mobile network counts only when its info exists and is both available and connected.
        if ((mobNetInfo != null) && (mobNetInfo.isAvailable()) && (mobNetInfo.isConnected()))
            result = true;

        LogFactory.d(TAG,"Current network is mobile ? "+result);

        return result;
    }

}
