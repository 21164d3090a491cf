/*
 * Runs the session-timeout path against the test BankServer. A member is added on the server, and
 * the phone is given a login for that member which the server holds no session for. Opening the
 * main page then makes the server's answer show a ConfirmDialog. Clicking its left button must
 * start UserLoginActivity and leave the account logged out. logOut resets the shared session
 * singleton after each test, so later tests start logged out.
 */
package com.gallatix.bank.base;

import static com.gallatix.bank.module.login.LauncherTestSupport.shownDialog;
import static com.gallatix.bank.module.login.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.login.LauncherTestSupport;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's 403 (session timed out) sends the user to the login screen (its 407 on login, the
 * SMS check, is UserLoginJobTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerCodesTest {

    private final BankServer server = LauncherTestSupport.server();

    @After
    public void logOut() {
        LoginSessionManager.getInstance().logout();
    }

    /** The next started activity of that class, skipping others, or null. */
    private static Intent started(final Activity from, final Class<?> target) throws Exception {
        // A one-element array lets the lambda hand the match back, since a lambda can capture only
        // effectively final locals.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the started-activity queue, dropping activities of other classes, until one
            // of the target class appears; if none appears, found[0] stays null.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (target.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void sessionTimeoutSendsTheUserToLogin() throws Exception {
        ServerState.Member m = server.state().addMember("13800000403", "123456");
        // The intent returned here is the one the main page is started with below.
        Intent toHome = LauncherTestSupport.launchToHome();
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID(m.loginID);
        // logged in on the phone, while the server holds no session for it
        LoginSessionManager.getInstance().setLoginInfo(body);
        // The main page class comes from Contant at run time, so the cast to an Activity class is
        // unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> homeClass = (Class<? extends Activity>) Contant.getMainPageActivity();
        Activity home = Robolectric.buildActivity(homeClass, toHome).setup().get();

        ConfirmDialog tip = shownDialog(ConfirmDialog.class);
        assertNotNull("no session-timeout tip", tip);
        tip.findViewById(R.id.dialog_confirm_left).performClick();

        assertNotNull("the timeout did not open the login screen", started(home, UserLoginActivity.class));
        assertFalse(ServiceLocator.getAccountState().isLoggedIn());
    }
}
