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
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in through the login screen: phone + password, a wrong password, and the SMS
 * re-verification the server asks for (407) after repeated wrong passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginJobTest {

    private static final String MOBILE = "13812345678";
    private static final String PASSWORD = "246810";

    private BankServer server;
    private ServerState.Member member;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
        BankApp.getInstance().init();
        ServiceLocator.getAccountState().logout();
    }

    private static void idle() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static UserLoginActivity typeAndLogin(String mobile, String password) {
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(password);
        page.findViewById(R.id.bt_module_user_login).performClick();
        return page;
    }

    @Test
    public void loginWithPhoneAndPassword() {
        UserLoginActivity page = typeAndLogin(MOBILE, PASSWORD);
        for (int i = 0; i < 200 && !ServiceLocator.getAccountState().hasLoginInfo(); i++) {
            idle();
        }
        assertTrue("login failed", ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals(MOBILE, ServiceLocator.getAccountState().getLoginInfo().getLoginID());
        assertEquals(member.memberCode, ServiceLocator.getAccountState().getLoginInfo().getMemberCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        typeAndLogin(MOBILE, "999999");
        for (int i = 0; i < 200 && member.failedLogins == 0; i++) {
            idle();
        }
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(1, member.failedLogins);
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());
    }

    @Test
    public void afterRepeatedWrongPasswordsTheLoginIsCheckedBySms() {
        member.failedLogins = 3;
        UserLoginActivity page = typeAndLogin(MOBILE, PASSWORD);
        Intent check = null;
        for (int i = 0; i < 200 && check == null; i++) {
            idle();
            check = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("no SMS check screen opened", check);
        assertEquals(UserLoginCheckActivity.class.getName(), check.getComponent().getClassName());
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());

        Activity verify = Robolectric.buildActivity(UserLoginCheckActivity.class, check).setup().get();
        assertEquals(MOBILE, ((EditText) verify.findViewById(R.id.et_module_usercheck_username)).getText().toString());
        verify.findViewById(R.id.bt_module_usercheck_node).performClick();
        for (int i = 0; i < 200 && server.state().lastCode == null; i++) {
            idle();
        }
        assertNotNull("no SMS code was sent", server.state().lastCode);
        ((EditText) verify.findViewById(R.id.et_module_usercheck_password)).setText(PASSWORD);
        ((EditText) verify.findViewById(R.id.et_module_usercheck_notecode)).setText(server.state().lastCode);
        verify.findViewById(R.id.bt_module_usercheck_btn).performClick();
        for (int i = 0; i < 200 && !ServiceLocator.getAccountState().hasLoginInfo(); i++) {
            idle();
        }
        assertTrue("SMS-checked login failed", ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals(0, member.failedLogins);
    }

    @Test
    public void unconfirmedAgreementIsReadAndSignedBeforeTheLogin() {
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
        shadowOf(page).callOnActivityResult(1001, Activity.RESULT_OK, null);
        Intent sign = shadowOf(page).getNextStartedActivity();
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), sign.getComponent().getClassName());
        shadowOf(page).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbg=="));
        for (int i = 0; i < 200 && !"0".equals(member.confirmAgreement); i++) {
            idle();
        }
        assertTrue(ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals("0", member.confirmAgreement);
        assertEquals("c2lnbg==", member.extra.get("signature"));
    }
}
