/*
 * Drives the account screens end to end and checks each outcome on the server's member record, not
 * only on the UI. Before every test setUp adds a member with this mobile and password. The
 * UserTestSupport helpers open the safety centre, the login-password check and the forgot-password
 * screen, and until waits out the asynchronous server round trips. draw turns a list of dot
 * indices into one touch stroke on the lock pattern, so the same gesture can be set, confirmed and
 * later replayed to log in.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.forgotPassword;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.passwordCheck;
import static com.gallatix.bank.module.user.UserTestSupport.safetyCentre;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.more.MyEmailActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.Test;

/**
 * Account jobs around the login: the gesture password set, used to log in and removed through the
 * safety centre, the password reset by SMS code from the login screen, the e-mail binding.
 */
public class UserAccountJobTest extends HomeTestBase {

    private static final String MOBILE = "13712345678";
    private static final String PASSWORD = "135246";

    /**
     * The server-side record of the test member. The tests read its fields (specialType,
     * gesturePwd, password, email) to see what the app's requests changed.
     */
    private ServerState.Member member;

    @Before
    public void setUp() {
        // Runs before every test, so each test has this member on the server before any screen is
        // opened.
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    /** The finger drawn over the dots (numbered 0-8 row by row) of the lock screen's pattern. */
    private static void draw(UserSetLock lock, int... dots) {
        View pattern = HomeRun.seen(lock.findViewById(R.id.user_lock));
        int action = MotionEvent.ACTION_DOWN;
        for (int dot : dots) {
            // Maps a dot to the centre of its cell inside the padded area. The column is dot % 3,
            // the row is dot / 3, and +0.5 moves to the cell centre. For example, dot 4 on a
            // 300-wide view with no padding gives x = (1 + 0.5) * 300 / 3 = 150.
            float x = pattern.getPaddingLeft() + (dot % 3 + 0.5f) * (pattern.getWidth() - pattern.getPaddingLeft() - pattern.getPaddingRight()) / 3f;
            float y = pattern.getPaddingTop() + (dot / 3 + 0.5f) * (pattern.getHeight() - pattern.getPaddingTop() - pattern.getPaddingBottom()) / 3f;
            pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            // Only the first dot is a press and the rest are moves, so the pattern receives one
            // continuous stroke across all the dots.
            action = MotionEvent.ACTION_MOVE;
        }
        // The lift ends the stroke. Without it the pattern would still be waiting for more dots.
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs pending main-looper work so the pattern's handling of the finished stroke is done
        // before the next draw or assertion.
        HomeRun.idle(5);
    }

    @Test
    public void gesturePasswordIsSetLogsInAndIsRemovedInTheSafetyCentre() {
        SafetyCentreActivity safety = safetyCentre(MOBILE, PASSWORD);
        UserSetLock set = HomeRun.open(passwordCheck(safety, R.id.module_safety_centre_updategestrue, PASSWORD), UserSetLock.class);
        // The same five dots are drawn twice. Only after the second stroke is the home page
        // expected to start.
        draw(set, 0, 1, 2, 4, 6);
        draw(set, 0, 1, 2, 4, 6);
        // the app's answer to the setting opens the home page
        assertEquals(MainPageActivity.class.getName(), HomeRun.nextStarted(set).getComponent().getClassName());
        // The server records specialType "1" once a gesture is set; the end of this test expects
        // "0" after removal.
        assertEquals("1", member.specialType);
        assertNotNull(member.gesturePwd);

        // logged out, the login screen that a home tile opens asks for the gesture
        ServiceLocator.getAccountState().logout();
        UserSetLock lock = HomeRun.open(UserTestSupport.loginScreen(), UserSetLock.class);
        draw(lock, 0, 1, 2, 4, 6);
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue("gesture login failed", ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals(MainPageActivity.class.getName(), HomeRun.nextStarted(lock).getComponent().getClassName());
        assertEquals(MOBILE, ServiceLocator.getAccountState().getLoginInfo().getLoginID());

        // the safety centre removes it again after the login password is confirmed
        safety = HomeRun.openFromMore(HomeRun.home(MainPageActivity.class), R.id.module_page_more_safety, SafetyCentreActivity.class);
        VerifyLoginPassActivity check = passwordCheck(safety, R.id.module_safety_centre_deletegestrue, PASSWORD);
        // The password check finishes itself once the login password is accepted. Its OK result is
        // then handed to the safety centre by hand, since Robolectric does not pass results
        // between activities by itself.
        until(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        shadowOf(safety).receiveResult(check.getIntent(), Activity.RESULT_OK, null);
        // The removal request starts only after the safety centre receives that result, so the
        // test waits for the server to set specialType back to "0".
        until(() -> "0".equals(member.specialType));
        assertEquals("0", member.specialType);
    }

    @Test
    public void resetThePasswordBySmsCodeFromTheLoginScreen() {
        UserGetPassWordByData data = forgotPassword(server, MOBILE);
        HomeRun.press(data.findViewById(R.id.bt_module_user_get_pass));
        UserResetPasswordActivity reset = HomeRun.open(data, UserResetPasswordActivity.class);
        HomeRun.type(reset.findViewById(R.id.et_module_user_modifypwd_password), "802461");
        HomeRun.type(reset.findViewById(R.id.et_module_user_modifypwd_password_repeat), "802461");
        HomeRun.press(reset.findViewById(R.id.bt_module_user_toregister));
        until(() -> "802461".equals(member.password));
        assertEquals("802461", member.password);
        login(MOBILE, "802461");
    }

    @Test
    public void bindAnEmailInTheSafetyCentre() {
        SafetyCentreActivity safety = safetyCentre(MOBILE, PASSWORD);
        MyEmailActivity page = HomeRun.open(passwordCheck(safety, R.id.module_safety_centre_myemail, PASSWORD), MyEmailActivity.class);
        HomeRun.type(page.findViewById(R.id.et_module_more_myemail_value), "zhang@example.com");
        HomeRun.press(page.findViewById(R.id.module_more_myemail_set));
        until(() -> "zhang@example.com".equals(member.email));
        assertEquals("zhang@example.com", member.email);
    }
}
