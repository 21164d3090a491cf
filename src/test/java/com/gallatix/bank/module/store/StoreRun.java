package com.gallatix.bank.module.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Runs a shop or wallet screen as the program does: a member logs in through the app's own login
 * screen against the server replacement, then the screen is started and the main looper runs
 * until the server's replies arrive.
 */
public final class StoreRun {
    public static final String MOBILE = "13812345678";
    public static final String PASSWORD = "135790";

    private StoreRun() {
    }

    /**
     * The shared server replacement with fresh state; the app reads its address once, so the
     * test classes also ask for it in @BeforeClass, before the app starts.
     */
    public static BankServer startServer() {
        BankServer server = BankServer.shared().reset();
        ServiceLocator.getAccountState().logout();
        return server;
    }

    /** Adds the member (unless the test already did) and logs in through UserLoginActivity; returns the server's member. */
    public static ServerState.Member login(BankServer server) {
        ServerState.Member m = server.state().member(MOBILE) != null ? server.state().member(MOBILE)
                : server.state().addMember(MOBILE, PASSWORD);
        BankApp.getInstance().init();
        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(PASSWORD);
        page.findViewById(R.id.bt_module_user_login).performClick();
        assertTrue("login failed", waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServiceLocator.getAccountState().hasLoginInfo();
            }
        }));
        // The login screen goes on to the home page; that start is not the job's.
        idle(10);
        while (shadowOf(page).getNextStartedActivity() != null) {
            idle(1);
        }
        return m;
    }

    /** Runs the main looper until the condition holds, at most about 10 s. */
    public static boolean waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 600; i++) {
                if (condition.call()) {
                    return true;
                }
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            return condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the server's replies (Volley and upload threads) reach the main thread. */
    public static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next screen the activity starts, or null after waiting. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until one of the lists with that id under the activity shows that many rows. */
    public static boolean listShows(final Activity screen, final int listId, final int rows) {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsOf(screen.getWindow().getDecorView(), listId, rows);
            }
        });
    }

    /** The list with that id under the activity that shows that many rows, or null. */
    public static android.widget.ListView list(Activity screen, int listId, int rows) {
        return find(screen.getWindow().getDecorView(), listId, rows);
    }

    private static android.widget.ListView find(android.view.View v, int listId, int rows) {
        if (v.getId() == listId && v instanceof android.widget.ListView
                && ((android.widget.ListView) v).getAdapter() != null
                && ((android.widget.ListView) v).getAdapter().getCount() == rows) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = find(((android.view.ViewGroup) v).getChildAt(i), listId, rows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean rowsOf(android.view.View v, int listId, int rows) {
        if (v.getId() == listId && v instanceof android.widget.ListView
                && ((android.widget.ListView) v).getAdapter() != null
                && ((android.widget.ListView) v).getAdapter().getCount() == rows) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (rowsOf(((android.view.ViewGroup) v).getChildAt(i), listId, rows)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T page = Robolectric.buildActivity(screen, intent.setClassName("com.gallatix.app.oem0123", screen.getName()))
                .setup().get();
        idle(10);
        return page;
    }
}
