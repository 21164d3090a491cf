package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView.Cell;
import com.gallatix.bank.module.more.MyEmailActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account jobs after or around login: gesture password set, gesture login and removal in the
 * safety centre, password reset by
 * SMS code, e-mail binding.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobTest {

    private static final String MOBILE = "13712345678";
    private static final String PASSWORD = "135246";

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
    }

    @Test
    public void setGestureThenLogInWithIt() {
        login(MOBILE, PASSWORD);
        List<Cell> z = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 1), Cell.of(2, 0));
        UserSetLock set = Robolectric.buildActivity(UserSetLock.class, new Intent(RuntimeEnvironment.getApplication(), UserSetLock.class)
                .putExtra("state", LockState.NOT_HAVE_PASS_FIRST)).setup().get();
        set.onPatternDetected(z);
        idle();
        set.onPatternDetected(z);
        until(() -> "1".equals(member.specialType));
        assertEquals("1", member.specialType);
        assertNotNull(member.gesturePwd);

        ServiceLocator.getAccountState().logout();
        UserSetLock unlock = Robolectric.buildActivity(UserSetLock.class, new Intent(RuntimeEnvironment.getApplication(), UserSetLock.class)
                .putExtra("state", LockState.HAVE_PASS_LOGIN)).setup().get();
        unlock.onPatternDetected(z);
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue("gesture login failed", ServiceLocator.getAccountState().hasLoginInfo());
        assertEquals(MOBILE, ServiceLocator.getAccountState().getLoginInfo().getLoginID());

        // the safety centre removes it again after the login password is confirmed
        SafetyCentreActivity safety = Robolectric.buildActivity(SafetyCentreActivity.class).setup().get();
        safety.findViewById(R.id.module_safety_centre_deletegestrue).performClick();
        Intent verify = nextStarted(safety);
        assertEquals("WANT_TO_DELETE_GESTRUE", verify.getAction());
        Activity pass = Robolectric.buildActivity(VerifyLoginPassActivity.class, verify).setup().get();
        ((EditText) pass.findViewById(R.id.et_module_verify_loginpass_pass)).setText(PASSWORD);
        pass.findViewById(R.id.bt_module_verify_loginpass_submit).performClick();
        until(pass::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());
        shadowOf(safety).receiveResult(verify, Activity.RESULT_OK, null);
        until(() -> "0".equals(member.specialType));
        assertEquals("0", member.specialType);
    }

    @Test
    public void resetPasswordBySmsCode() {
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        page.findViewById(R.id.text_module_user_forgetpass).performClick();
        Intent byData = nextStarted(page);
        assertEquals(UserGetPassWordByData.class.getName(), byData.getComponent().getClassName());

        Activity data = Robolectric.buildActivity(UserGetPassWordByData.class, byData).setup().get();
        data.findViewById(R.id.bt_module_register_node).performClick();
        until(() -> server.state().lastCode != null);
        ((EditText) data.findViewById(R.id.et_module_user_getpassword_note)).setText(server.state().lastCode);
        data.findViewById(R.id.bt_module_user_get_pass).performClick();
        Intent reset = nextStarted(data);
        assertEquals(UserResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        Activity resetPage = Robolectric.buildActivity(UserResetPasswordActivity.class, reset).setup().get();
        ((EditText) resetPage.findViewById(R.id.et_module_user_modifypwd_password)).setText("802461");
        ((EditText) resetPage.findViewById(R.id.et_module_user_modifypwd_password_repeat)).setText("802461");
        resetPage.findViewById(R.id.bt_module_user_toregister).performClick();
        until(() -> "802461".equals(member.password));
        assertEquals("802461", member.password);
        login(MOBILE, "802461");
    }

    @Test
    public void bindEmail() {
        login(MOBILE, PASSWORD);
        Activity page = Robolectric.buildActivity(MyEmailActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_module_more_myemail_value)).setText("zhang@example.com");
        page.findViewById(R.id.module_more_myemail_set).performClick();
        until(() -> "zhang@example.com".equals(member.email));
        assertEquals("zhang@example.com", member.email);
    }
}
