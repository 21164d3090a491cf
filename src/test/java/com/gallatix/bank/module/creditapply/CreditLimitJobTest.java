package com.gallatix.bank.module.creditapply;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.inputmethodservice.Keyboard;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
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
        // my limits (the home page's functions loaded): the limit with the raise it holds
        HomeRun.launch();
        CreditApply_newActivity limits = Robolectric.buildActivity(CreditApply_newActivity.class).setup().get();
        until(() -> limits.lv_credit_apply.getAdapter() != null && limits.lv_credit_apply.getAdapter().getCount() == 2);
        String row = HomeRun.texts(limits.lv_credit_apply.getAdapter().getView(0, null, limits.lv_credit_apply));
        org.junit.Assert.assertTrue(row, row.contains("|100000.00元|") && row.contains("(含临额50000.00元)"));

        // the old limit history (no screen opens it any more) lists it under its amount type
        CreditApplyHistoryActivity old = Robolectric.buildActivity(CreditApplyHistoryActivity.class).setup().get();
        until(() -> old.amountType10Beans.size() == 1);
        assertEquals(1, old.amountType10Beans.size());
        assertEquals(0, old.amountType20Beans.size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myLimitsFromTheHomeIconOpenARaise() {
        server.state().functions.add(new ServerState.Function("02", "1060", "额度"));
        HomeRun.logIn(server, MOBILE);
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "额度");
        assertEquals(CreditApply_newActivity.class.getName(), started.getComponent().getClassName());
        CreditApply_newActivity limits = Robolectric.buildActivity(CreditApply_newActivity.class, started).setup().get();
        until(() -> limits.lv_credit_apply.getAdapter() != null && limits.lv_credit_apply.getAdapter().getCount() == 2);
        android.view.View row = limits.lv_credit_apply.getAdapter().getView(0, null, limits.lv_credit_apply);
        String texts = HomeRun.texts(row);
        org.junit.Assert.assertTrue(texts, texts.contains("收付款额度"));
        org.junit.Assert.assertTrue(texts, texts.contains("50000.00元"));
        row.findViewById(R.id.btn_creditapply_statue).performClick();
        Intent raise = HomeRun.nextStarted(limits);
        assertEquals(TemporaryCreditApply_newActivity.class.getName(), raise.getComponent().getClassName());
        assertEquals("10", raise.getStringExtra("limitType"));
    }
}
