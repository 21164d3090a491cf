/*
 * Broadcasts and handles a restart request whose action is the package name followed by this
 * class's name. broadcastError stores the message and sends the broadcast. A registered receiver
 * that matches the action logs it and calls restartApp, which posts a RestartTask to run 300 ms
 * later. The registered flag makes repeated register or unregister calls no-ops.
 */
package com.gallatix.bank.global.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.receiver.BaseNetReceiver;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class AppErrorReceiver extends BaseNetReceiver {

    private final static String restartAction = BankApp.getInstance()
            .getPackageName() + AppErrorReceiver.class.getName();

    private boolean registered = false;

    private static String errorMessage = "";

    private static final String tag = AppErrorReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (restartAction.equals(intent.getAction())) {
            // 接收重启广播
            LogFactory.e(tag, "onReceive");
            restartApp();
        }
    }

    public void register(Context context) {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(restartAction);
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    /**
     * 发送需要重启的广播
     */
    public static void broadcastError(String msg) {
        // A null message falls back to the app-data-error restart string resource.
        errorMessage = msg != null ? msg : ValueUtil.<String>getString(R.string.string_app_data_error_restart);
        Intent intent = new Intent(restartAction);
        BankApp.getInstance().sendBroadcast(intent);
    }

    /**
     * 重启APP
     */
    public void restartApp() {
        // new Handler() binds to the calling thread's Looper; when called from onReceive that is
        // the main thread.
        new Handler().postDelayed(new RestartTask(this), 300L);
    }
}
