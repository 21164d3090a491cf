package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Password recovery by SMS (from the login screen's "forgot password"), by security questions and
 * by e-mail (screens that the host opens through their manifest entries).
 */
@RunWith(RobolectricTestRunner.class)
public class UserRecoveryJobTest {

    private static final String MOBILE = "13512345670";
    private static final String PASSWORD = "316227";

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
        member.email = "wang@mail.cn";
        Map<String, String> questions = new LinkedHashMap<String, String>();
        questions.put("1", "王芳");
        questions.put("2", "张伟");
        member.extra.put("questions", questions);
        BankApp.getInstance().init();
    }

    private Activity byQuestions(String answer2) {
        Activity page = Robolectric.buildActivity(UserGetPassWordByProActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGetPassWordByProActivity.class)
                        .putExtra("mobile", MOBILE).putExtra("problem1", "您母亲的姓名是？").putExtra("answer1", "1")
                        .putExtra("problem2", "您父亲的姓名是？").putExtra("answer2", "2")).setup().get();
        ((EditText) page.findViewById(R.id.et_module_user_answer1)).setText("王芳");
        ((EditText) page.findViewById(R.id.et_module_user_answer2)).setText(answer2);
        page.findViewById(R.id.bt_module_user_toCheck).performClick();
        return page;
    }

    @Test
    public void wrongAnswerIsRefused() {
        Activity page = byQuestions("李雷");
        for (int i = 0; i < 30; i++) UserTestSupport.idle();
        assertEquals(null, member.extra.get("resetAllowed"));
        assertEquals(false, page.isFinishing());
    }

    @Test
    public void rightAnswersOpenThePasswordReset() {
        Activity page = byQuestions("张伟");
        Intent reset = nextStarted(page);
        assertEquals(UserResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(Boolean.TRUE, member.extra.get("resetAllowed"));
    }

    /** A wrong ID number is refused without using up the SMS code, so the right one goes through with it. */
    @Test
    public void resetBySmsChecksTheIdNumber() {
        member.realName = "王芳";
        member.idCard = "110101199003074514";
        member.certStatus = "1";
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((com.gallatix.bank.widget.view.FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        login.findViewById(R.id.text_module_user_forgetpass).performClick();
        Intent byData = nextStarted(login);
        assertEquals(UserGetPassWordByData.class.getName(), byData.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UserGetPassWordByData.class, byData).setup().get();
        page.findViewById(R.id.bt_module_register_node).performClick();
        until(() -> server.state().lastCode != null);
        ((EditText) page.findViewById(R.id.et_module_user_getpassword_note)).setText(server.state().lastCode);
        ((EditText) page.findViewById(R.id.user_getpassword_crid)).setText("110101199003074515");
        page.findViewById(R.id.bt_module_user_get_pass).performClick();
        until(() -> server.calls().contains("findPwdByValid"));
        for (int i = 0; i < 10; i++) UserTestSupport.idle();
        assertEquals(null, member.extra.get("resetAllowed"));

        ((EditText) page.findViewById(R.id.user_getpassword_crid)).setText("110101199003074514");
        page.findViewById(R.id.bt_module_user_get_pass).performClick();
        until(() -> member.extra.get("resetAllowed") != null);
        assertEquals(Boolean.TRUE, member.extra.get("resetAllowed"));
    }

    @Test
    public void resetByEmailSendsAMail() {
        Activity page = Robolectric.buildActivity(UserGetPassWordByEmail.class).setup().get();
        ((EditText) page.findViewById(R.id.et_module_user_getpass_by_email)).setText("wang@mail.cn");
        page.findViewById(R.id.bt_module_user_get_pass).performClick();
        until(() -> !TxUser.MAILS.isEmpty());
        assertEquals(MOBILE, TxUser.MAILS.get(0).get("loginID"));
    }
}
