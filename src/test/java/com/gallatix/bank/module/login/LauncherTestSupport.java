/*
 * Test helpers for the launcher tests. Each test takes the shared BankServer with its state reset,
 * then drives ShowNewFunctionActivity under Robolectric. The polling helpers (waitFor, and
 * nextStarted and shownDialog built on it) alternate a 100 ms advance of the main looper with a 20
 * ms real sleep, so replies from background network threads get posted and then run on the main
 * thread. launchToHome pages through the guide and then uses nextStarted to fetch the activity the
 * launcher opens.
 */
package com.gallatix.bank.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.gallatix.app.oem0123.R;

import com.gallatix.server.BankServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server replacement of the sandbox (started before the application by ServerSettingPlugin)
 * with fresh state for each test; helpers wait for the app's network threads while running the
 * main looper, and walk the launcher to the home page.
 */
public final class LauncherTestSupport {

    /**
     * Holds static helpers only, so no instance is ever needed.
     */
    private LauncherTestSupport() {
    }

    /** The shared server with fresh state. */
    public static BankServer server() {
        // reset() is chained on the one shared instance, so every test gets the same server object
        // with new state.
        return BankServer.shared().reset();
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 20 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, not looper time, so the 20 s bound holds no matter how
        // far each round moves the scheduler clock.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Each round runs posted messages and any delayed ones that fall due; a message posted
            // with a 500 ms delay runs in the fifth round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            // The real sleep gives background threads time to deliver before the next round; the
            // condition is checked once per round.
            Thread.sleep(20);
        }
        // Callers such as nextStarted and shownDialog ignore this result and read their own state
        // afterwards instead.
        return false;
    }

    /** Starts the launcher, reads its guide to the welcome page and returns the home page it opens. */
    public static Intent launchToHome() throws Exception {
        ShowNewFunctionActivity a = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Moving one page at a time from index 1 visits every page up to the last; with 5 pages it
        // sets 1, 2, 3 and 4 and ends on the welcome page.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
        }
        return nextStarted(a);
    }

    /** Runs the main looper for about that many milliseconds of real time. */
    public static void idle(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The next activity the given one starts, or null after waiting. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        // The one-element array lets the anonymous Callable pass its result out, because captured
        // locals must be final.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Robolectric's getNextStartedActivity removes the start it returns, so later
                // calls only see newer starts.
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The latest dialog of that type once it is showing, or null after waiting. */
    public static <T extends Dialog> T shownDialog(final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring isShowing keeps a dismissed dialog of the right type from ending the
                // wait.
                return type.isInstance(d) && d.isShowing();
            }
        });
        // The dialog is read again after the wait. On a timeout a dialog of another type gives
        // null, but a dialog of the right type that never showed is still returned.
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) ? type.cast(d) : null;
    }
}
