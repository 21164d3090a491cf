/*
 * Runs the limit pages from the home page's 额度 icon against the shared bank server, building each
 * screen with Robolectric from the intent the previous one started. The first test reads the limit
 * row and opens the temporary-raise page. It waits for the 10.00元 fee quote and pays it with the
 * pay password, which takes the balance from 5000 to 4000. It then checks the history's two tabs
 * and the limit row after the page resumes. The second test makes the server refuse the quote and
 * checks that submitting then opens no pay-password keyboard.
 */
package com.gallatix.bank.module.creditapply;

import static com.gallatix.bank.module.mainpage.HomeRun.seen;
import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxFail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the home page's limit icon: a temporary limit raise is paid from the wallet with the pay password and listed in the history.
 * Texts are measured as the phone draws them (native graphics), so a text squeezed out of its row shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditLimitJobTest {

    /**
     * The login password is also typed as the pay password on the raise page.
     */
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
        // The shared server is reset before the member is added, so each test starts from the
        // state it builds here.
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void temporaryLimitRaiseFromTheHomeIconIsPaidFromTheWallet() {
        // Registers the function that openFunction looks up by its name 额度 below.
        server.state().functions.add(new ServerState.Function("02", "1060", "额度"));
        member.certStatus = "1";
        // The wallet balance the raise fee is paid from; it must cover the fee for the drop to
        // 4000 below.
        member.balance = 5000;
        // logged in on the login screen: the pay password is encrypted with the keys it leaves
        login(MOBILE, PASSWORD);
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "额度");
        assertEquals(CreditApply_newActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CreditApply_newActivity> page = Robolectric.buildActivity(CreditApply_newActivity.class, started).setup();
        CreditApply_newActivity limits = page.get();
        // Rows load asynchronously; the test waits for two and reads the first.
        until(() -> limits.lv_credit_apply.getChildCount() == 2);
        View row = seen(limits.lv_credit_apply.getChildAt(0));
        String texts = HomeRun.texts(row);
        // The row's texts are the failure message, so a failure shows what the row really said.
        assertTrue(texts, texts.contains("收付款额度") && texts.contains("50000.00元"));

        seen(row.findViewById(R.id.btn_creditapply_statue)).performClick();
        Intent raise = HomeRun.nextStarted(limits);
        assertEquals(TemporaryCreditApply_newActivity.class.getName(), raise.getComponent().getClassName());
        TemporaryCreditApply_newActivity apply = Robolectric.buildActivity(TemporaryCreditApply_newActivity.class, raise).setup().get();
        TextView fee = seen((TextView) apply.findViewById(R.id.tv_temporary_fee));
        // The fee is quoted after the page opens, so it is empty until the server's answer
        // arrives.
        until(() -> fee.getText().length() > 0);
        assertEquals("10.00元", fee.getText().toString());
        seen(apply.findViewById(R.id.btn_temporary_submit)).performClick();
        // pdView stays null until submit opens the pay-password keyboard, which the second test
        // relies on.
        assertNotNull("no pay password keyboard", apply.pdView);
        apply.pdView.getEditText().setText(PASSWORD);
        // Sending KEYCODE_CANCEL after the password is set is what submits it here; the balance
        // check below shows the payment went through.
        apply.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        // 5000 less 4000 is 1000, the 10.00元 fee counted in hundredths of a yuan.
        until(() -> member.balance == 4000);
        assertEquals(4000, member.balance);

        // the row's query button lists the raise in the limit's history
        seen(row.findViewById(R.id.btn_creditapply_search)).performClick();
        CreditApplyHistory_newActivity history = Robolectric.buildActivity(CreditApplyHistory_newActivity.class,
                HomeRun.nextStarted(limits)).setup().get();
        until(() -> history.beans.size() == 1);
        // One more idle after the bean arrives so the list draws its rows before its texts are
        // read.
        idle();
        // a raise is temporary: the fixed limits' tab lists nothing, the temporary tab the raise itself
        assertEquals("", HomeRun.texts(history.findViewById(R.id.list)));
        // Switches the history to the temporary tab.
        seen(history.findViewById(R.id.rct_wallet_bill_have_pay)).performClick();
        idle();
        String raised = HomeRun.texts(seen(history.findViewById(R.id.list)));
        // A raise of 50000.00 on a limit that was 50000.00 before must show as in force.
        assertTrue(raised, raised.contains("生效中") && raised.contains("|变更金额：|+50000.00|变更前：|50000.00|"));

        // back on my limits: the limit with the raise it holds
        page.pause().resume();
        until(() -> HomeRun.texts(limits.lv_credit_apply).contains("(含临额50000.00元)"));
        String now = HomeRun.texts(seen(limits.lv_credit_apply.getChildAt(0)));
        // The base 50000.00 plus the raise of 50000.00 gives the 100000.00元 total.
        assertTrue(now, now.contains("|100000.00元|") && now.contains("(含临额50000.00元)"));
        View raisedRow = limits.lv_credit_apply.getChildAt(0);
        // while the raise holds, the status button tells it and until when, offering no other
        String status = ((TextView) raisedRow.findViewById(R.id.btn_creditapply_statue)).getText().toString();
        String until = ((TextView) raisedRow.findViewById(R.id.tv_creditapply_validdate)).getText().toString();
        // The validity date must be yyyy-MM-dd digits, and the status text must embed that same
        // date.
        assertTrue(status, until.matches("\\d{4}-\\d{2}-\\d{2}") && status.equals("已提升50000.00元，至" + until));
        // The amount, temporary amount, remaining amount and status texts must each pass
        // readWhole.
        for (int id : new int[] {R.id.tv_creditapply_amount, R.id.tv_creditapply_tamount, R.id.tv_creditapply_last, R.id.btn_creditapply_statue}) {
            readWhole((TextView) raisedRow.findViewById(id));
        }
    }

    @Test
    public void submitWithoutAQuoteOpensNoPayKeyboard() {
        server.state().functions.add(new ServerState.Function("02", "1060", "额度"));
        // Every applyLimitAmount call fails with 系统繁忙, so the raise page never gets a quote.
        server.on("applyLimitAmount", r -> {
            throw TxFail.fail("系统繁忙");
        });
        member.certStatus = "1";
        login(MOBILE, PASSWORD);
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "额度");
        CreditApply_newActivity limits = Robolectric.buildActivity(CreditApply_newActivity.class, started).setup().get();
        until(() -> limits.lv_credit_apply.getChildCount() == 2);
        seen(limits.lv_credit_apply.getChildAt(0).findViewById(R.id.btn_creditapply_statue)).performClick();
        TemporaryCreditApply_newActivity apply = Robolectric.buildActivity(TemporaryCreditApply_newActivity.class,
                HomeRun.nextStarted(limits)).setup().get();
        // The test waits until the quote request has reached the server, then idles so the failure
        // is handled before submit.
        until(() -> server.calls().contains("applyLimitAmount"));
        idle();
        // the quote was refused: submitting has nothing to pay for
        seen(apply.findViewById(R.id.btn_temporary_submit)).performClick();
        // A null pdView means submit opened no pay keyboard.
        assertNull(apply.pdView);
    }

    /** A text the user reads whole: shown, as tall as its lines, and on one line (not broken before its last characters). */
    private static void readWhole(TextView text) {
        seen(text);
        // The message holds the text, its size in pixels and its line count, so a squeezed text
        // can be told from a clipped one.
        String at = text.getText() + ": " + text.getWidth() + "x" + text.getHeight() + ", " + text.getLineCount() + " lines";
        // Exactly one line, and the view at least as tall as its laid-out text, so no line is cut
        // off at the bottom.
        assertTrue(at, text.getLineCount() == 1 && text.getHeight() >= text.getLayout().getHeight());
    }
}
