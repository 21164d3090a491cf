/*
 * Exercises the login screen against the test server. setUp adds the member, re-initialises the
 * app and logs out, so every test starts with no login info. The login request finishes off the
 * main thread, so the tests poll with idle up to 200 times per wait; tip waits for an error dialog
 * the same way and dismisses it. The member's failedLogins, confirmAgreement and extra fields show
 * what the server did with each request.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.ServerState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in through the login screen that a home tile opens: phone + password, and the SMS
 * re-verification the server asks for (407) after three wrong passwords.
 */
public class UserLoginJobTest extends HomeTestBase {

    private static final String MOBILE = "13812345678";
    private static final String PASSWORD = "246810";

    private ServerState.Member member;

    @Before
    public void setUp() {
        member = server.state().addMember(MOBILE, PASSWORD);
        // Re-initialising and logging out drops any login info an earlier test left behind, so
        // hasLoginInfo starts false.
        BankApp.getInstance().init();
        ServiceLocator.getAccountState().logout();
    }

    private static void idle() {
        try {
            // The sleep gives the background request real time to reach the server, and the looper
            // idle then runs the callbacks it posted. Each round costs 30 ms of real time, so a
            // 200-round wait gives up after about 6 s.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the tests that call idle need no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Not logged in, a home tile opens the login screen: the mobile and password are typed there and sent. */
    private static UserLoginActivity typeAndLogin(String mobile, String password) {
        UserLoginActivity page = UserTestSupport.loginScreen();
        // The username and password rows are FormLineView wrappers, so the text goes into their
        // inner EditText.
        HomeRun.type(((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView(), mobile);
        HomeRun.type(((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView(), password);
        HomeRun.press(page.findViewById(R.id.bt_module_user_login));
        return page;
    }

    @Test
    public void loginWithPhoneAndPassword() {
        UserLoginActivity page = typeAndLogin(MOBILE, PASSWORD);
        // Polls until the login info appears or 200 rounds pass. The assertion below then reports
        // which case it was.
        for (int i = 0; i < 200 && !ServiceLocator.getAccountState().hasLoginInfo(); i++) {
            idle();
        }
        assertTrue("login failed", ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals(MOBILE, ServiceLocator.getAccountState().getLoginInfo().getLoginID());
        assertEquals(member.memberCode, ServiceLocator.getAccountState().getLoginInfo().getMemberCode());
        // A successful login also finishes the login screen.
        assertTrue(page.isFinishing());
    }

    /** Waits for the screen's tip that reads text, and closes it. */
    private static void tip(String text) {
        android.app.Dialog tip = null;
        // Only the latest dialog is inspected. It must be showing and contain the text somewhere
        // in its view tree, so a dismissed earlier tip never matches.
        for (int i = 0; i < 200 && tip == null; i++) {
            idle();
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && HomeRun.texts(d.getWindow().getDecorView()).contains(text))
                tip = d;
        }
        assertNotNull("no tip " + text, tip);
        // Dismissing is what lets the next tip call wait for a fresh dialog instead of matching
        // this one again.
        tip.dismiss();
    }

    @Test
    public void afterThreeWrongPasswordsTheLoginIsCheckedBySms() {
        UserLoginActivity page = typeAndLogin(MOBILE, "999999");
        // Each round waits for the wrong-password tip, checks that the server's count equals the
        // round number, then resubmits. Rounds 1 and 2 resend the wrong password; round 3 sends
        // the right one.
        for (int wrong = 1; wrong <= 3; wrong++) {
            tip("登录密码错误");
            assertEquals(wrong, member.failedLogins);
            HomeRun.type(((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView(), wrong < 3 ? "999999" : PASSWORD);
            HomeRun.press(page.findViewById(R.id.bt_module_user_login));
        }
        // the right password now opens the SMS check
        Intent check = null;
        // Even with the right password, the server's reply after three failures makes the app
        // start the SMS check instead of logging in.
        for (int i = 0; i < 200 && check == null; i++) {
            idle();
            check = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("no SMS check screen opened", check);
        assertEquals(UserLoginCheckActivity.class.getName(), check.getComponent().getClassName());
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());

        // The check screen is built from the intent the login screen started, so it shows the
        // mobile that screen passed on.
        Activity verify = Robolectric.buildActivity(UserLoginCheckActivity.class, check).setup().get();
        assertEquals(MOBILE, ((EditText) verify.findViewById(R.id.et_module_usercheck_username)).getText().toString());
        // Clearing lastCode makes the wait below end only on a code sent by this press.
        server.state().lastCode = null;
        HomeRun.press(verify.findViewById(R.id.bt_module_usercheck_node));
        for (int i = 0; i < 200 && server.state().lastCode == null; i++) {
            idle();
        }
        String code = server.state().lastCode;
        assertNotNull("no SMS code was sent", code);
        // a wrong password with the right code is refused; the code still serves the right one
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_password), "999999");
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_notecode), code);
        HomeRun.press(verify.findViewById(R.id.bt_module_usercheck_btn));
        tip("登录密码错误");
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_password), PASSWORD);
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_notecode), code);
        HomeRun.press(verify.findViewById(R.id.bt_module_usercheck_btn));
        for (int i = 0; i < 200 && !ServiceLocator.getAccountState().hasLoginInfo(); i++) {
            idle();
        }
        assertTrue("SMS-checked login failed", ServiceLocator.getAccountState().hasLoginInfo());
        // The successful SMS-checked login resets the server's failure count to zero.
        assertEquals(0, member.failedLogins);
    }

    @Test
    public void unconfirmedAgreementIsReadAndSignedBeforeTheLogin() {
        // With confirmAgreement set to "1", the login reply leads the app to the agreement screen
        // before it logs in.
        member.confirmAgreement = "1";
        UserLoginActivity page = typeAndLogin(MOBILE, PASSWORD);
        Intent agreement = null;
        for (int i = 0; i < 200 && agreement == null; i++) {
            idle();
            agreement = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the agreement was not shown", agreement);
        assertEquals(com.gallatix.bank.module.more.DDFUserAgreement.class.getName(), agreement.getComponent().getClassName());
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());
        // Results are fed back by hand: request code 1001 answers the agreement, and 1002 the
        // signing screen that follows it.
        shadowOf(page).callOnActivityResult(1001, Activity.RESULT_OK, null);
        Intent sign = shadowOf(page).getNextStartedActivity();
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), sign.getComponent().getClassName());
        // The value under this extra key ends up as the member's signature on the server, as the
        // last assertion checks.
        shadowOf(page).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbg=="));
        // The server sets confirmAgreement to "0" once the signed login completes, so waiting on
        // it covers the whole exchange.
        for (int i = 0; i < 200 && !"0".equals(member.confirmAgreement); i++) {
            idle();
        }
        assertTrue(ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals("0", member.confirmAgreement);
        assertEquals("c2lnbg==", member.extra.get("signature"));
    }
}
