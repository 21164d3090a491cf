package com.gallatix.bank.module.medalapply;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Credit medals: the e-mail medal is granted for the bound address and then counted in the medal
 * centre and listed in the application history; a wrong address is refused with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest {

    private static final String MOBILE = "13412345678";
    private static final String PASSWORD = "271828";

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
    @SuppressWarnings("unchecked")
    public void emailMedalIsGrantedAndShownInTheMedalCentre() {
        member.email = "li@a.cn";
        login(MOBILE, PASSWORD);
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailAuthenticationActivity.class).putExtra("SceneCode", "404")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("li@a.cn");
        apply.findViewById(R.id.submit).performClick();
        until(() -> member.extra.get("medals") != null && !((List<Object>) member.extra.get("medals")).isEmpty());
        List<Map<String, Object>> medals = (List<Map<String, Object>>) member.extra.get("medals");
        assertNotNull(medals);
        assertEquals("404", medals.get(0).get("medalNo"));

        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());

        // the honour wall shows the medals held
        centre.findViewById(R.id.makeDisplay).performClick();
        Intent wall = com.gallatix.bank.module.user.UserTestSupport.nextStarted(centre);
        assertEquals("404", wall.getStringExtra("medaledNOString"));
        MedalShowActivity show = Robolectric.buildActivity(MedalShowActivity.class, wall).setup().get();
        until(() -> show.listBeans.size() == 2);
        assertEquals("404", show.listBeans.get(0));

        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核成功", history.listBeans.get(0).getStatusDesc());
    }

    @Test
    public void medalWithoutServerProofWaitsForTheBackOffice() {
        login(MOBILE, PASSWORD);
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailAuthenticationActivity.class).putExtra("SceneCode", "404")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("x@y.cn");
        apply.findViewById(R.id.submit).performClick();
        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核拒绝", history.listBeans.get(0).getStatusDesc());
        assertEquals("邮箱与绑定的邮箱不符", history.listBeans.get(0).getRefReason());
    }

    @Test
    public void qqMedalWaitsForTheBackOfficeAudit() {
        login(MOBILE, PASSWORD);
        QQAuthenticationActivity apply = Robolectric.buildActivity(QQAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QQAuthenticationActivity.class).putExtra(SceneCode.SceneCode, "401")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("10001");
        ((EditText) apply.findViewById(R.id.et001Ack)).setText("10001");
        apply.findViewById(R.id.submit).performClick();
        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核中", history.listBeans.get(0).getStatusDesc());
        assertEquals(true, member.extra.get("medals") == null || ((List<?>) member.extra.get("medals")).isEmpty());

        com.gallatix.server.TxMedal.audit(server.state(), MOBILE, "401", true, null);
        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());
    }
}
