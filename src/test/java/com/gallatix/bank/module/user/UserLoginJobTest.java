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

/**
 * Logging in through the login screen that a home tile opens: phone + password, a wrong password, and the SMS
 * re-verification the server asks for (407) after repeated wrong passwords.
 */
public class UserLoginJobTest extends HomeTestBase {

    private static final String MOBILE = "13812345678";
    private static final String PASSWORD = "246810";

    private ServerState.Member member;

    @Before
    public void setUp() {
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

    /** Not logged in, a home tile opens the login screen: the mobile and password are typed there and sent. */
    private static UserLoginActivity typeAndLogin(String mobile, String password) {
        UserLoginActivity page = UserTestSupport.loginScreen();
        HomeRun.type(((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView(), mobile);
        HomeRun.type(((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView(), password);
        HomeRun.press(page.findViewById(R.id.bt_module_user_login));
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
        HomeRun.press(verify.findViewById(R.id.bt_module_usercheck_node));
        for (int i = 0; i < 200 && server.state().lastCode == null; i++) {
            idle();
        }
        assertNotNull("no SMS code was sent", server.state().lastCode);
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_password), PASSWORD);
        HomeRun.type(verify.findViewById(R.id.et_module_usercheck_notecode), server.state().lastCode);
        HomeRun.press(verify.findViewById(R.id.bt_module_usercheck_btn));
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
