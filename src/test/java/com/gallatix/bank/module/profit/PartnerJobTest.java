package com.gallatix.bank.module.profit;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.TxUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering as a partner: the partner page asks the server, the login password is confirmed and
 * the back-office menu the server grants opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobTest {

    private static final String MOBILE = "13212345678";
    private static final String PASSWORD = "112358";

    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void partnerEntersTheBackOfficeAfterConfirmingThePassword() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020", "1230022"), Collections.singletonList(MOBILE));
        login(MOBILE, PASSWORD);

        ProfitApplyPageActivity page = Robolectric.buildActivity(ProfitApplyPageActivity.class).setup().get();
        page.findViewById(R.id.btn_wallet_profitapply).performClick();
        Intent verify = nextStarted(page);
        assertEquals(VerifyLoginPassActivity.class.getName(), verify.getComponent().getClassName());

        Activity pass = Robolectric.buildActivity(VerifyLoginPassActivity.class, verify).setup().get();
        ((EditText) pass.findViewById(R.id.et_module_verify_loginpass_pass)).setText(PASSWORD);
        pass.findViewById(R.id.bt_module_verify_loginpass_submit).performClick();
        Intent back = nextStarted(pass);
        assertEquals(ProfitBackActivity.class.getName(), back.getComponent().getClassName());

        Activity office = Robolectric.buildActivity(ProfitBackActivity.class, back).setup().get();
        TextView first = (TextView) office.findViewById(R.id.tv_profitback_title_1);
        until(() -> "我的分润".equals(first.getText().toString()));
        assertEquals("我的分润", first.getText().toString());
    }
}
