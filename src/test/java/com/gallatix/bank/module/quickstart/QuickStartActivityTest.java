/*
 * Tests the onboarding checklist reached from the home page icon. Before each test the function is
 * offered on the home page. open() starts the function from MainPageActivity, checks its target,
 * builds QuickStartActivity and idles twice so the checklist can load. One case sets up a
 * certified member with a card, who sees a registered line and can withdraw into
 * WalletGetMoneyActivity. The other case uses a member without that setup, who gets a
 * certify-first tip on tapping 收款.
 */
package com.gallatix.bank.module.quickstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.app.oem0123.R;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The onboarding checklist, opened by the "快速启动" icon of the home page. */
public class QuickStartActivityTest extends HomeTestBase {

    @Before
    public void offerTheFunction() {
        offer("02", "1008", "快速启动");
    }

    private QuickStartActivity open() {
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        Intent started = HomeRun.openFunction(home, "快速启动");
        assertEquals(QuickStartActivity.class.getName(), started.getComponent().getClassName());
        QuickStartActivity checklist = Robolectric.buildActivity(QuickStartActivity.class, started).setup().get();
        // Two idle passes let the checklist load the member's state before a test reads or taps
        // it.
        HomeRun.idle(2);
        return checklist;
    }

    @Test
    public void certifiedMemberWithACardWithdrawsFromTheChecklist() {
        ServerState.Member m = HomeRun.logIn(server, "13800000051");
        // The certification status and the bank card are set in the server state before the
        // checklist opens, so its first load already sees them.
        m.certStatus = "1";
        ServerState.BankCard card = new ServerState.BankCard();
        card.cardNo = "6222020200000000051";
        card.bankName = "工商银行";
        m.bankCards.add(card);
        QuickStartActivity checklist = open();
        String shown = HomeRun.texts(checklist.getWindow().getDecorView());
        // The registered line carries the logged-in member's mobile number.
        assertTrue(shown, shown.contains("您已注册，手机号：13800000051"));
        HomeRun.click(checklist.getWindow().getDecorView(), "提现");
        assertEquals(WalletGetMoneyActivity.class.getName(), HomeRun.nextStarted(checklist).getComponent().getClassName());
    }

    @Test
    public void uncertifiedMemberIsToldToCertifyFirst() {
        // This member gets none of the certification or card setup of the test above.
        HomeRun.logIn(server, "13800000052");
        QuickStartActivity checklist = open();
        HomeRun.click(checklist.getWindow().getDecorView(), "收款");
        // The latest dialog is taken as the tip; if no dialog appeared it is null and the next
        // line throws.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(HomeRun.texts(tip.getWindow().getDecorView()).contains("请先完成实名认证"));
    }
}
