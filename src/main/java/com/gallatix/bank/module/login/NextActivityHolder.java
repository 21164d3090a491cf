/*
 * Process-wide singleton that records one activity class and its extras as the pending target. The
 * holder itself is created lazily on the first getInstance call.
 */
package com.gallatix.bank.module.login;

import android.content.Context;
import android.os.Bundle;

public class NextActivityHolder {

    private static PendingActivity pendingTarget;

    private final String TAG = NextActivityHolder.class.getSimpleName();

    private static NextActivityHolder instance;

    private NextActivityHolder() {
        // avoid instantiating.
    }

    public static NextActivityHolder getInstance() {
        if (instance == null) {
            instance = new NextActivityHolder();
        }
        return instance;
    }

    public void setPendingActivity(Context context, Class<?> targetClass, Bundle bundle) {
        // Each call overwrites the previous pending target, so only the latest one is kept.
        pendingTarget = new PendingActivity(targetClass, bundle);
    }

    public boolean isPending(Class targetClass) {
        return false;
    }

}
