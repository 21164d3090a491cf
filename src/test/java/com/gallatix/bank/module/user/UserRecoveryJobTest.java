/*
 * Covers three routes to reset a forgotten password, each ending in a change the server records.
 * setUp gives the member an e-mail and two answers keyed by question IDs "1" and "2", then
 * re-initialises the app. The question route is started directly with question texts and IDs as
 * extras; the SMS route goes through the forgot-password screen with an ID number; the e-mail
 * route checks that a mail lands in TxUser.MAILS. A resetAllowed entry in the member's extra marks
 * that the server let a reset go ahead.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Password recovery by SMS (from the login screen's "forgot password"), by security questions and
 * by e-mail (screens that the host opens through their manifest entries).
 */
public class UserRecoveryJobTest extends HomeTestBase {

    private static final String MOBILE = "13512345670";
    private static final String PASSWORD = "316227";

    private ServerState.Member member;

    @Before
    public void setUp() {
        member = server.state().addMember(MOBILE, PASSWORD);
        member.email = "wang@mail.cn";
        // The map keys are the question IDs that the question-route test passes as answer1 and
        // answer2.
        Map<String, String> questions = new LinkedHashMap<String, String>();
        questions.put("1", "王芳");
        questions.put("2", "张伟");
        member.extra.put("questions", questions);
        BankApp.getInstance().init();
    }

    /** A wrong answer is refused; the right ones open the password reset. */
    @Test
    public void securityAnswersOpenThePasswordReset() {
        // The answer1 and answer2 extras carry the question IDs "1" and "2", the keys of the
        // stored map, while the answers themselves are typed.
        Activity page = Robolectric.buildActivity(UserGetPassWordByProActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGetPassWordByProActivity.class)
                        .putExtra("mobile", MOBILE).putExtra("problem1", "您母亲的姓名是？").putExtra("answer1", "1")
                        .putExtra("problem2", "您父亲的姓名是？").putExtra("answer2", "2")).setup().get();
        HomeRun.type(page.findViewById(R.id.et_module_user_answer1), "王芳");
        HomeRun.type(page.findViewById(R.id.et_module_user_answer2), "李雷");
        HomeRun.press(page.findViewById(R.id.bt_module_user_toCheck));
        // A refusal leaves nothing to wait for, so a fixed idle lets the request finish before
        // checking that nothing changed.
        HomeRun.idle(20);
        assertEquals(null, member.extra.get("resetAllowed"));
        assertEquals(false, page.isFinishing());

        // Only the second answer is retyped, because the first already holds the right value.
        HomeRun.type(page.findViewById(R.id.et_module_user_answer2), "张伟");
        HomeRun.press(page.findViewById(R.id.bt_module_user_toCheck));
        HomeRun.open(page, UserResetPasswordActivity.class);
        assertEquals(Boolean.TRUE, member.extra.get("resetAllowed"));
    }

    /** A wrong ID number is refused without using up the SMS code, so the right one goes through with it. */
    @Test
    public void resetBySmsChecksTheIdNumber() {
        member.realName = "王芳";
        member.idCard = "110101199003074514";
        member.certStatus = "1";
        Activity page = UserTestSupport.forgotPassword(server, MOBILE);
        // This ID differs from the stored one in its last digit only, so the server must refuse
        // it.
        HomeRun.type(page.findViewById(R.id.user_getpassword_crid), "110101199003074515");
        HomeRun.press(page.findViewById(R.id.bt_module_user_get_pass));
        // The test waits until the server has seen findPwdByValid, then idles so the reply is
        // handled before it checks that no reset was allowed.
        until(() -> server.calls().contains("findPwdByValid"));
        HomeRun.idle(10);
        assertEquals(null, member.extra.get("resetAllowed"));

        HomeRun.type(page.findViewById(R.id.user_getpassword_crid), "110101199003074514");
        // The same press now sends the right ID, still using the code from the first attempt.
        HomeRun.press(page.findViewById(R.id.bt_module_user_get_pass));
        until(() -> member.extra.get("resetAllowed") != null);
        assertEquals(Boolean.TRUE, member.extra.get("resetAllowed"));
    }

    @Test
    public void resetByEmailSendsAMail() {
        Activity page = Robolectric.buildActivity(UserGetPassWordByEmail.class).setup().get();
        HomeRun.type(page.findViewById(R.id.et_module_user_getpass_by_email), "wang@mail.cn");
        HomeRun.press(page.findViewById(R.id.bt_module_user_get_pass));
        // MAILS fills when the server sends a mail. The first mail's loginID must be the member
        // who owns the typed address.
        until(() -> !TxUser.MAILS.isEmpty());
        assertEquals(MOBILE, TxUser.MAILS.get(0).get("loginID"));
    }
}
