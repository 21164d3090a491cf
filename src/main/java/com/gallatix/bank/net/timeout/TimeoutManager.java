/*
 * Turns a login timeout into a broadcast and routes it to the current screen. notifyTimeout
 * records a tip message and sends a broadcast under a package-unique action. An instance
 * registered through register receives it and calls onTimeout, which refreshes the activity if it
 * is a MainPageRefreshListener or sends an AppBaseActivity to login. If no instance is registered,
 * nothing here reacts to the broadcast.
 */
package com.gallatix.bank.net.timeout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.MainPageRefreshListener;
import com.gallatix.bank.net.receiver.BaseNetReceiver;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 超时管理类
 *
 */
public class TimeoutManager extends BaseNetReceiver implements TimeoutListener {
    /**
     * 超时提示信息
     */
    private static String tipMessage = "";


    private static final String TAG = TimeoutManager.class.getSimpleName();
    // 将IntentFilter的action设置为包名+类名，这样可以确保在唯一中标识Intent
    private static final String timeoutAction = BankApp.getInstance().getPackageName() + TimeoutManager.class.getName();

    /**
     * 是否已经注册了广播接收
     */
    private boolean registered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (timeoutAction.equals(action)) {
            LogFactory.e(TAG, "onReceive");
            onTimeout();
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
            // The flag stops a second register from adding a duplicate registration, and lets
            // unregister skip a receiver that is not registered.
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(timeoutAction);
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

    /**
     * 产生超时广播
     *
     * @param message 提示消息内容
     */
    public static void notifyTimeout(String message) {
        // A null message falls back to the default timeout tip from resources.
        tipMessage = message == null ? ValueUtil.getString(R.string.string_timeout_manager_tip01) : message;
        Intent intent = new Intent(timeoutAction);
        BankApp.getInstance().sendBroadcast(intent);
    }

    /**
     * 接受广播做出相应的处理
     */
    @Override
    public void onTimeout() {
        // The main-page check comes first, so an activity of both kinds is refreshed, not sent to
        // login; any other activity, or no activity, is left as it is.
        if ( BankApp.getInstance().currentActivity != null
                && BankApp.getInstance().currentActivity instanceof MainPageRefreshListener) {
            ((MainPageRefreshListener) BankApp.getInstance().currentActivity).refresh2();
        } else if (BankApp.getInstance().currentActivity != null
                && BankApp.getInstance().currentActivity instanceof AppBaseActivity) {
            ((AppBaseActivity) BankApp.getInstance().currentActivity).turnToLogin();
        }
    }
}
