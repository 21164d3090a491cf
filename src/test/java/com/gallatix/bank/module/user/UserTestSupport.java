package com.gallatix.bank.module.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.view.FormLineView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the user, services and medal job tests: logging in through the login screen. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Lets the main looper and the HTTP threads run a little. */
    public static void idle() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles until the condition holds (about 20 s at most). */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Logs in with mobile and password on the login screen, as a user does. */
    public static void login(String mobile, String password) {
        BankApp.getInstance().init();
        ServiceLocator.getAccountState().logout();
        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(password);
        page.findViewById(R.id.bt_module_user_login).performClick();
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue("login failed", ServiceLocator.getAccountState().hasLoginInfo());
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // the screens that logging in opened (home page) are not part of the job under test
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
