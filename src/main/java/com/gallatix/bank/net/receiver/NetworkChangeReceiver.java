/*
 * Broadcast receiver that keeps the app's trackingEnabled flag in step with network availability.
 * Call register with a context to receive the system connectivity broadcast and the app's own
 * network-error action, and call unregister to stop. The registered flag turns repeated calls into
 * no-ops.
 */
package com.gallatix.bank.net.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.gallatix.bank.global.BankApp;

public class NetworkChangeReceiver extends BaseNetReceiver {

    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    public static String netErrorAction = "com.magicpoint.mobile.bank.NET_ERROR_ACTION";
    /**
     * 是否已经注册了广播接收
     */
    private boolean registered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))  // 当网络发生变化的时候，系统广播会发出值为android.net.conn.CONNECTIVITY_CHANGE这样的一条广播
        {
            // Checks the current network through the application instance, not the broadcast
            // extras, so the flag reflects the state when the broadcast is delivered.
            if (NetworkUtil.isNetworkAvailable(BankApp.getInstance())) {
                BankApp.getInstance().trackingEnabled = true;
            } else {
                BankApp.getInstance().trackingEnabled = false;
            }
        } else if (netErrorAction.equals(action)) {
        }
    }

    /**
     * 注册广播接收
     *
     * @param context 用于注册的上下文
     */
    public void register(Context context) {
        // Register or UnRegister your broadcast receiver here
        if (!registered) {
            // Set before registering; Android throws when unregistering a receiver that was never
            // registered, and this flag stops unregister from doing that.
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(netErrorAction);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }
    }

    /**
     * 取消广播接收
     *
     * @param context 用于注销的上下文
     */
    public void unregister(Context context) {
        // Register or UnRegister your broadcast receiver here
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }
}
