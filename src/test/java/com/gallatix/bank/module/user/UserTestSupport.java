/*
 * Shared helpers that move the Robolectric tests through the app's screens and wait for its
 * background work. The waiting core sleeps briefly so HTTP threads can answer, then advances the
 * main looper; the condition wait and the started-activity wait are built on it. The screen
 * helpers start from a known screen, make the taps a user would, and return the screen the caller
 * goes on with. Logging in drains the screens it starts, so later checks of started activities see
 * only their own.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the user, services and medal job tests: logging in through the login screen, the
 * safety centre's rows behind the password check, the recovery of a forgotten password.
 */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Lets the main looper and the HTTP threads run a little. */
    public static void idle() {
        try {
            // The real sleep gives threads outside the looper time to answer before the looper
            // runs what they posted.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // An interruption ends the test instead of being swallowed.
            throw new IllegalStateException(e);
        }
        // idleFor moves the main looper's clock on by 100 ms and runs everything that falls due,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles until the condition holds (about 20 s at most). */
    public static void until(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each round, so one already true costs no idling. After
        // 200 rounds it returns without failing: 200 × 100 ms = 20 s of looper time, but only
        // about 200 × 30 ms = 6 s of real sleep, and callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Logs in with mobile and password on the login screen, as a user does. */
    public static void login(String mobile, String password) {
        // Initialising and logging out first makes the login below start from no login info,
        // whatever ran before.
        BankApp.getInstance().init();
        ServiceLocator.getAccountState().logout();
        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(password);
        // The fields are filled through each FormLineView's edit text and the button is clicked
        // directly, without the HomeRun helpers.
        page.findViewById(R.id.bt_module_user_login).performClick();
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue("login failed", ServiceLocator.getAccountState().hasLoginInfo());
        // Ten more rounds, 10 × 100 ms = 1 s of looper time, let the work after a login settle
        // before the caller goes on.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // the screens that logging in opened (home page) are not part of the job under test
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Logs in on the login screen (whose keys the password checks use) and opens the More tab's safety centre. */
    public static SafetyCentreActivity safetyCentre(String mobile, String password) {
        login(mobile, password);
        // The More tab is reached from a home page built here, not from the one the login opened,
        // which was drained.
        return HomeRun.openFromMore(HomeRun.home(MainPageActivity.class), R.id.module_page_more_safety, SafetyCentreActivity.class);
    }

    /** Taps the safety centre's row, which asks for the login password first: typed and sent there. */
    public static VerifyLoginPassActivity passwordCheck(SafetyCentreActivity safety, int row, String password) {
        HomeRun.press(safety.findViewById(row));
        // The row's start is opened as the password check screen before the password is typed into
        // it.
        VerifyLoginPassActivity check = HomeRun.open(safety, VerifyLoginPassActivity.class);
        HomeRun.type(check.findViewById(R.id.et_module_verify_loginpass_pass), password);
        HomeRun.press(check.findViewById(R.id.bt_module_verify_loginpass_submit));
        // The check screen is returned right after submit without waiting, so the caller waits for
        // what follows.
        return check;
    }

    /** Not logged in, a tile of the home page opens the login screen. */
    public static UserLoginActivity loginScreen() {
        // The login screen is built from the tile's intent rather than a bare one, so it carries
        // what the tile passed.
        Intent toLogin = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "我要购物");
        return Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
    }

    /** The login screen's "forgot password" opens the recovery by SMS: the code the server sent to mobile is typed there. */
    public static UserGetPassWordByData forgotPassword(BankServer server, String mobile) {
        UserLoginActivity login = loginScreen();
        // The mobile is typed before forgot password is pressed.
        HomeRun.type(((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView(), mobile);
        HomeRun.press(login.findViewById(R.id.text_module_user_forgetpass));
        UserGetPassWordByData page = HomeRun.open(login, UserGetPassWordByData.class);
        // Asks for the SMS code; if none arrives within until's rounds, a null code is typed
        // below.
        HomeRun.press(page.findViewById(R.id.bt_module_register_node));
        until(() -> server.state().lastCode != null);
        HomeRun.type(page.findViewById(R.id.et_module_user_getpassword_note), server.state().lastCode);
        return page;
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity from) {
        // A one-element array lets the lambda keep the intent it took, since
        // getNextStartedActivity removes it from the queue and a second call would not return it.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Null if nothing was started within until's rounds.
        return next[0];
    }
}
