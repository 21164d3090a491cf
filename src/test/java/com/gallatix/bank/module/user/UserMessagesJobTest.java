/*
 * Covers three screens. A notice added to TxUser is found in the message centre reached from the
 * Me tab and opened to its full text. The security-questions page loads its question list from the
 * server; two questions are picked and answered, and the answers appear on the member keyed by
 * question ID. The agreement page, started directly with read_protocol, must show text beginning
 * with the expected heading. Every check waits with until, because each screen fills in after a
 * server reply.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Reading the notices of the message centre (the Me tab's letter), the service agreement, and
 * setting the two security questions in the safety centre.
 */
public class UserMessagesJobTest extends HomeTestBase {

    private static final String MOBILE = "13112345678";
    private static final String PASSWORD = "141421";

    private ServerState.Member member;

    @Before
    public void setUp() {
        // Only setSecurityQuestions reads member; the other tests just need the account to exist.
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void readANotice() {
        // The notice is added before login so the message centre's first load already includes it.
        TxUser.addNotice("系统升级通知", "周日凌晨系统升级", "本周日0点至6点系统升级，期间暂停服务。", "20260101");
        HomeRun.logIn(server, MOBILE);
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The first bottom button switches to the Me tab, whose header holds the letter icon
        // pressed next.
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn1));
        HomeRun.press(home.findViewById(R.id.module_user_user_mail_img));
        UserMessageCenter_NewActivity centre = HomeRun.open(home, UserMessageCenter_NewActivity.class);
        // The list fills after a server reply, so the tap waits until the notice's title is among
        // the list's texts.
        until(() -> HomeRun.texts(centre.noticeListView).contains("系统升级通知"));
        HomeRun.tapRow(centre.noticeListView, "系统升级通知");
        UserMessageCenterDetil page = HomeRun.open(centre, UserMessageCenterDetil.class);
        TextView content = HomeRun.seen((TextView) page.findViewById(R.id.tv_messagedetil_detile));
        // The detail text is loaded separately from the list. The test waits for its start, then
        // compares the whole text.
        until(() -> content.getText().toString().startsWith("本周日"));
        assertEquals("本周日0点至6点系统升级，期间暂停服务。", content.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void setSecurityQuestions() {
        SafetyCentreActivity safety = UserTestSupport.safetyCentre(MOBILE, PASSWORD);
        UserSetProblemsActivity page = HomeRun.open(UserTestSupport.passwordCheck(safety, R.id.module_page_safe_pro, PASSWORD),
                UserSetProblemsActivity.class);
        // At least three questions are needed because indices 0 and 2 are picked as two different
        // questions.
        until(() -> page.questions != null && page.questions.size() > 2);
        HomeRun.press(page.findViewById(R.id.et_module_user_information_problem1));
        HomeRun.choose(page.questions.get(0).getQuestionName());
        HomeRun.press(page.findViewById(R.id.et_module_user_information_problem2));
        HomeRun.choose(page.questions.get(2).getQuestionName());
        HomeRun.type(page.findViewById(R.id.et_module_user_information_answer1), "王芳");
        HomeRun.type(page.findViewById(R.id.et_module_user_information_answer2), "杭州");
        HomeRun.press(page.findViewById(R.id.bt_module_user_information_sure));
        // The server stores the answers as a map from question ID, as a string, to the answer; the
        // unchecked casts rely on that shape.
        until(() -> member.extra.get("questions") != null && !((Map<String, String>) member.extra.get("questions")).isEmpty());
        Map<String, String> saved = (Map<String, String>) member.extra.get("questions");
        // The map keys are strings, so each numeric question ID is converted with String.valueOf
        // before lookup.
        assertEquals("王芳", saved.get(String.valueOf(page.questions.get(0).getQuestionID())));
        assertEquals("杭州", saved.get(String.valueOf(page.questions.get(2).getQuestionID())));
    }

    @Test
    public void readTheServiceAgreement() {
        // Started directly with read_protocol set to true, without going through any other screen.
        com.gallatix.bank.module.more.DDFUserAgreement page = Robolectric.buildActivity(com.gallatix.bank.module.more.DDFUserAgreement.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.gallatix.bank.module.more.DDFUserAgreement.class)
                        .putExtra("read_protocol", true)).setup().get();
        TextView text = (TextView) page.findViewById(R.id.tx_module_more_user_agreement_value);
        until(() -> text.getText().toString().startsWith("用户服务协议"));
        assertEquals(true, text.getText().toString().startsWith("用户服务协议"));
    }
}
