/*
 * Thin entry point that hands the availability check to NetworkUtil unchanged.
 */
package com.gallatix.bank.net.state;

import android.content.Context;

import com.gallatix.bank.net.receiver.NetworkUtil;

/**
 * 网络是否可用。
 */
public class NetworkState {

    public static boolean isAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
