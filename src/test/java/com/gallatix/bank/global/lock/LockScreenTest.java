/*
 * Checks both lock triggers from ShowNewFunctionActivity. logIn fakes a logged-in user by setting
 * the session and the last user name in the app's singletons, and each test then sets that user's
 * stored login type. The idle test stores 300 as the lock-time preference and idles for 800, first
 * as a password user, expecting no lock. It then switches to a gesture user and touches the
 * screen, expecting UserSetLock carrying the user name. The background test marks the app's
 * process as cached, stops the activity expecting a toast, and expects UserSetLock once it
 * returns.
 */
package com.gallatix.bank.global.lock;

import static com.gallatix.bank.module.login.LauncherTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.login.LauncherTestSupport;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.PreferenceManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The idle lock and the lock on return from the background: both open the gesture lock screen, and
 * only for a logged-in user whose login type is the gesture ("1").
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private static final String USER = "13800000001";

    @Before
    public void logIn() {
        LauncherTestSupport.server();
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID(USER);
        LoginSessionManager.getInstance().setLoginInfo(body);
        UserPreferenceCache.getInstance().saveLastLoginUsername(USER);
    }

    @After
    public void logOut() {
        LoginSessionManager.getInstance().logout();
    }

    @Test
    public void idleTimeLocksOnlyAGestureUser() throws Exception {
        PreferenceManager.save("finger lock time sp key", 300);
        UserPreferenceCache.getInstance().saveLoginType(USER, "0");
        ShowNewFunctionActivity a = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        LauncherTestSupport.idle(800);
        assertNull("a password user is not locked", shadowOf(a).getNextStartedActivity());

        // The type is changed while the activity is running; the test expects the lock to follow
        // the stored value at the time the lock is triggered.
        UserPreferenceCache.getInstance().saveLoginType(USER, "1");
        // a touch restarts the idle time
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent lock = nextStarted(a);
        assertNotNull("idle time opened no lock screen", lock);
        assertEquals(UserSetLock.class.getName(), lock.getComponent().getClassName());
        assertEquals(USER, lock.getStringExtra("user name intent key"));
    }

    @Test
    public void returnFromBackgroundLocks() throws Exception {
        UserPreferenceCache.getInstance().saveLoginType(USER, "1");
        ActivityController<ShowNewFunctionActivity> c = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = c.get().getPackageName();
        // IMPORTANCE_CACHED makes the process read as not in the foreground, so stopping the
        // activity counts as leaving for the background.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadow ActivityManager then reports this single entry as the running-process list.
        shadowOf((ActivityManager) c.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));

        // Stopping the activity is what raises the background toast, whose text includes the
        // app_name string.
        c.pause().stop();
        assertEquals("注意：应用\"" + c.get().getString(com.gallatix.app.oem0123.R.string.app_name) + "\"已经被切到后台",
                ShadowToast.getTextOfLatestToast());
        // Restarting and resuming brings the activity back, which must start the lock screen
        // again.
        c.restart().resume();
        Intent lock = nextStarted(c.get());
        assertNotNull("coming back opened no lock screen", lock);
        assertEquals(UserSetLock.class.getName(), lock.getComponent().getClassName());
    }
}
