package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading the notices of the message centre and the service agreement; setting the two security questions. */
@RunWith(RobolectricTestRunner.class)
public class UserMessagesJobTest {

    private static final String MOBILE = "13112345678";
    private static final String PASSWORD = "141421";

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
    public void readANotice() {
        TxUser.addNotice("系统升级通知", "周日凌晨系统升级", "本周日0点至6点系统升级，期间暂停服务。", "20260101");
        login(MOBILE, PASSWORD);
        UserMessageCenter_NewActivity centre = Robolectric.buildActivity(UserMessageCenter_NewActivity.class).setup().get();
        until(() -> centre.notices != null && centre.notices.size() == 2);
        assertEquals("系统升级通知", centre.notices.get(1).getTitle());
        centre.noticeListView.performItemClick(null, 1, 1);
        Intent detail = nextStarted(centre);
        assertEquals(UserMessageCenterDetil.class.getName(), detail.getComponent().getClassName());
        UserMessageCenterDetil page = Robolectric.buildActivity(UserMessageCenterDetil.class, detail).setup().get();
        TextView content = (TextView) page.findViewById(R.id.tv_messagedetil_detile);
        until(() -> content.getText().toString().startsWith("本周日"));
        assertEquals("本周日0点至6点系统升级，期间暂停服务。", content.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void setSecurityQuestions() {
        login(MOBILE, PASSWORD);
        UserSetProblemsActivity page = Robolectric.buildActivity(UserSetProblemsActivity.class).setup().get();
        until(() -> page.questions != null && !page.questions.isEmpty());
        // what picking an entry in each question's drop-down does
        ((DownChoceView) page.findViewById(R.id.et_module_user_information_problem1)).setLastIndex(page.questions.get(0).getQuestionID());
        ((DownChoceView) page.findViewById(R.id.et_module_user_information_problem2)).setLastIndex(page.questions.get(2).getQuestionID());
        ((EditText) page.findViewById(R.id.et_module_user_information_answer1)).setText("王芳");
        ((EditText) page.findViewById(R.id.et_module_user_information_answer2)).setText("杭州");
        page.findViewById(R.id.bt_module_user_information_sure).performClick();
        until(() -> member.extra.get("questions") != null && !((Map<String, String>) member.extra.get("questions")).isEmpty());
        Map<String, String> saved = (Map<String, String>) member.extra.get("questions");
        assertEquals("王芳", saved.get("1"));
        assertEquals("杭州", saved.get("3"));
    }

    @Test
    public void readTheServiceAgreement() {
        com.gallatix.bank.module.more.DDFUserAgreement page = Robolectric.buildActivity(com.gallatix.bank.module.more.DDFUserAgreement.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.gallatix.bank.module.more.DDFUserAgreement.class)
                        .putExtra("read_protocol", true)).setup().get();
        TextView text = (TextView) page.findViewById(R.id.tx_module_more_user_agreement_value);
        until(() -> text.getText().toString().startsWith("用户服务协议"));
        assertEquals(true, text.getText().toString().startsWith("用户服务协议"));
    }
}
