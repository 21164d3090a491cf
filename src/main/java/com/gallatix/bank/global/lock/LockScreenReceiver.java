/*
 * Sends and handles an app-internal lock broadcast whose action is this class's name.
 * broadcastLock stores the message in lockMessage and sends the broadcast. A registered instance's
 * onReceive opens the UserSetLock screen only when the user is logged in and the last logged-in
 * user's login type is "1". The registered flag turns repeated register or unregister calls into
 * no-ops, so unregisterReceiver is never called on a receiver that is not registered.
 */
package com.gallatix.bank.global.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.user.LockState;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.net.receiver.BaseNetReceiver;
import com.gallatix.bank.utils.common.ValueUtil;

public class LockScreenReceiver extends BaseNetReceiver {

    private final static String lockAction = LockScreenReceiver.class
            .getName();

    private boolean registered = false;

    private static String lockMessage = "";

    private static final String tag = LockScreenReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three checks must pass; the login type is looked up for the last login username, not
        // for the session's login ID.
        if (ServiceLocator.getAccountState().isLoggedIn() && lockAction.equals(intent.getAction()) && "1".equals(UserPreferenceCache.getInstance().getLoginType(UserPreferenceCache.getInstance().getLastLoginUsername()))) {

            startLockActivity();
        }
    }

    public void register(Context context) {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(lockAction);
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
     * 发送锁屏广播
     */
    public static void broadcastLock(String msg) {
        // A null message falls back to the default lock tip string resource.
        lockMessage = (msg != null ? msg : ValueUtil.<String>getString(R.string.string_ScreenManager_tip01));
        Intent intent = new Intent(lockAction);
        BankApp.getInstance().sendBroadcast(intent);
    }

    /**
     * 跳至锁屏页面
     */
    public void startLockActivity() {
        // With no tracked activity there is nothing to launch from; skipping when UserSetLock is
        // already in front keeps lock screens from stacking.
        if (BankApp.getInstance().currentActivity == null || BankApp.getInstance().currentActivity instanceof UserSetLock) {
            return;
        }
        Intent intent = new Intent(BankApp.getInstance().currentActivity, UserSetLock.class);
        intent.putExtra("state", LockState.HAVE_PASS_LOCK);
        intent.putExtra("user name intent key", LoginSessionManager.getInstance().getLoginInfo().getLoginID());
        // SINGLE_TOP reuses UserSetLock if it is already at the top of the task instead of
        // creating another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BankApp.getInstance().currentActivity.startActivity(intent);
    }

}
