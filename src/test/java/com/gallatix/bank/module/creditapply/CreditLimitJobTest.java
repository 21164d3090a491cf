package com.gallatix.bank.module.creditapply;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.inputmethodservice.Keyboard;

import com.gallatix.app.oem0123.R;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A temporary limit raise is paid from the wallet with the pay password and listed in the history. */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitJobTest {

    private static final String MOBILE = "13412345679";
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
    public void temporaryLimitRaiseIsPaidFromTheWallet() {
        member.certStatus = "1";
        member.balance = 5000;
        login(MOBILE, PASSWORD);
        TemporaryCreditApply_newActivity page = Robolectric.buildActivity(TemporaryCreditApply_newActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemporaryCreditApply_newActivity.class)
                        .putExtra("limitType", "10").putExtra("limitName", "收付款额度")).setup().get();
        for (int i = 0; i < 20; i++) idle();
        page.findViewById(R.id.btn_temporary_submit).performClick();
        assertNotNull("no pay password keyboard", page.pdView);
        page.pdView.getEditText().setText(PASSWORD);
        page.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        until(() -> member.balance == 4000);
        assertEquals(4000, member.balance);
        assertNotNull(member.extra.get("limitApplies"));

        CreditApplyHistory_newActivity history = Robolectric.buildActivity(
                CreditApplyHistory_newActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditApplyHistory_newActivity.class)
                        .putExtra("limitType", "10")).setup().get();
        until(() -> history.beans.size() == 1);
        assertEquals("生效中", history.beans.get(0).getApplyStatusDesc());
    }
}
