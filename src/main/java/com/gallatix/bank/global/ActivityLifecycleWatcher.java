/*
 * Lifecycle callbacks registered by BankApp that act only when an activity stops: if the app's own
 * process has left the foreground, the base activity's background flag is set and a toast naming
 * the app warns the user.
 */
package com.gallatix.bank.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    final BankApp bankApp;

    ActivityLifecycleWatcher(BankApp app) {
        this.bankApp = app;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        LogFactory.e("ActivityLifecycleCallbacks", "security activity onstopped: " + activity.getClass().getSimpleName());
        // An activity that stops while the user moves between the app's own screens leaves the
        // process in the foreground, so nothing is flagged then.
        if (this.bankApp.isAppForeground()) {
            LogFactory.e("ActivityLifecycleCallbacks", "foreground");
            return;
        }
        BaseActivity.setBackground(true);
        CommonUtils.showToast("注意：应用\"" + this.bankApp.getString(this.bankApp.getApplicationInfo().labelRes) + "\"已经被切到后台");
        LogFactory.e("ActivityLifecycleCallbacks", "background");
    }
}
