package com.gallatix.bank.module.loan;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.wallet.WalletRun;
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
 * Applying for a loan product (detail, amount, payout account, pay password) and confirming the
 * audited loan (agreement, pay password, signature), which pays it out to the wallet; repaying it
 * opens the checkout for principal and interest.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobTest {

    private static final String MOBILE = "13812345670";
    private static final String PASSWORD = "244949";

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

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void applyForAProduct() {
        login(MOBILE, PASSWORD);
        LoanProductDetail detail = Robolectric.buildActivity(LoanProductDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanProductDetail.class)
                        .putExtra(LoanProductDetail.class.getSimpleName(), "P1001")).setup().get();
        until(() -> LoanProductDetail.getDetailBody() != null);
        assertEquals("闪电贷", LoanProductDetail.getDetailBody().getContent().getProductName());
        detail.findViewById(R.id.loan_prodetail_loan_btn).performClick();
        Intent applyIntent = nextStarted(detail);
        assertEquals(LoanProductApply.class.getName(), applyIntent.getComponent().getClassName());

        LoanProductApply apply = Robolectric.buildActivity(LoanProductApply.class, applyIntent).setup().get();
        apply.arriveChoice.performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no payout account choice", choices);
        byText(choices.getContentView(), "钱包余额").performClick();
        apply.findViewById(R.id.loan_proapply_btn).performClick();
        apply.pdView.getEditText().setText(PASSWORD);
        apply.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        until(() -> member.extra.get("loans") != null);
        List<Map<String, Object>> loans = (List<Map<String, Object>>) member.extra.get("loans");
        assertEquals(1, loans.size());
        assertEquals("11", loans.get(0).get("status"));
        assertEquals(50000L, loans.get(0).get("amount"));

        // the audited loan is confirmed: agreement, pay password and signature; the money arrives
        LoanProductConfirm confirm = Robolectric.buildActivity(LoanProductConfirm.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanProductConfirm.class)
                        .putExtra(LoanProductConfirm.class.getSimpleName(), String.valueOf(loans.get(0).get("applyNo")))).setup().get();
        assertEquals(LoanUserAgreementActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        shadowOf(confirm).callOnActivityResult(1300, android.app.Activity.RESULT_OK, new Intent().putExtra("return_data", "agree"));
        confirm.findViewById(R.id.loan_proconfirm_ok_btn).performClick();
        confirm.pdView.getEditText().setText(PASSWORD);
        confirm.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        shadowOf(confirm).callOnActivityResult(1299, android.app.Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2ln"));
        until(() -> "12".equals(loans.get(0).get("status")));
        assertEquals("12", loans.get(0).get("status"));
        assertEquals(49500, member.balance);

        // the loan home (its home tile) shows it; my product -> repay opens the checkout for principal + interest
        Intent loanHome = WalletRun.tile(WalletRun.home(server, MOBILE), "我要借钱");
        assertEquals(LoanMainActivity.class.getName(), loanHome.getComponent().getClassName());
        LoanMainActivity home = WalletRun.open(LoanMainActivity.class, loanHome);
        until(() -> LoanMainActivity.loanInit != null && "12".equals(LoanMainActivity.loanInit.getStatus()));
        home.findViewById(R.id.loan_main_title_btn).performClick();
        Intent product = nextStarted(home);
        LoanMyProduct my = Robolectric.buildActivity(LoanMyProduct.class, product).setup().get();
        until(() -> LoanMyProduct.getCurrentProductBody() != null);
        my.findViewById(R.id.loan_mypro_gopay_btn).performClick();
        Intent payIntent = nextStarted(my);
        LoanPay pay = Robolectric.buildActivity(LoanPay.class, payIntent).setup().get();
        pay.findViewById(R.id.loan_pay_btn).performClick();
        Intent checkout = nextStarted(pay);
        assertEquals(com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        ServerState.Order bill = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(50000 + 25, bill.payAmount); // one day at 0.05%

        // "借款历史" on the loan home lists the loan; its detail shows what the member and the system did
        com.gallatix.bank.module.mainpage.HomeRun.click(home.getWindow().getDecorView(), "借款历史");
        Intent historyIntent = nextStarted(home);
        assertEquals(LoanHistory.class.getName(), historyIntent.getComponent().getClassName());
        LoanHistory history = WalletRun.open(LoanHistory.class, historyIntent);
        WalletRun.shown(history.findViewById(R.id.loan_history_note_text));
        WalletRun.tapRow((android.widget.ListView) history.findViewById(R.id.loan_history_list), 0);
        LoanHistoryDetail detail2 = Robolectric.buildActivity(LoanHistoryDetail.class, nextStarted(history)).setup().get();
        TextView steps = (TextView) detail2.findViewById(R.id.loan_hisdetail_person_date_text);
        until(() -> steps.getText().toString().contains("确认借款"));
        org.junit.Assert.assertTrue(steps.getText().toString(), steps.getText().toString().startsWith("提交借款申请500.00元"));
    }

    @Test
    public void browseProductsAndReadTheSpecification() {
        login(MOBILE, PASSWORD);
        LoanMainActivity home = Robolectric.buildActivity(LoanMainActivity.class).setup().get();
        for (int i = 0; i < 10; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        home.findViewById(R.id.loan_main_goloan_btn).performClick();
        Intent listIntent = nextStarted(home);
        assertEquals(LoanProductList.class.getName(), listIntent.getComponent().getClassName());
        LoanProductList list = Robolectric.buildActivity(LoanProductList.class, listIntent).setup().get();
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.loan_product_list_list);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 1, 1);
        Intent detailIntent = nextStarted(list);
        assertEquals("P1002", detailIntent.getStringExtra(LoanProductDetail.class.getSimpleName()));
        LoanProductDetail detail = Robolectric.buildActivity(LoanProductDetail.class, detailIntent).setup().get();
        until(() -> LoanProductDetail.getDetailBody() != null && "信用贷".equals(LoanProductDetail.getDetailBody().getContent().getProductName()));
        detail.findViewById(R.id.loan_prodetail_title_product_tv).performClick();
        LoanProductDesc desc = Robolectric.buildActivity(LoanProductDesc.class, nextStarted(detail)).setup().get();
        TextView text = (TextView) desc.findViewById(R.id.loan_product_desc_text_tv);
        until(() -> text.getText().length() > 0);
        org.junit.Assert.assertTrue(text.getText().toString(), text.getText().toString().startsWith("信用贷："));
    }

    @Test
    public void qrCodePageSavesTheCodeToThePhone() {
        login(MOBILE, PASSWORD);
        java.io.File saved = new java.io.File(com.gallatix.bank.utils.file.AppStorage.getPicPath(), "examplepay.png");
        saved.delete();
        LoanMainActivityJCF page = Robolectric.buildActivity(LoanMainActivityJCF.class).setup().get();
        page.findViewById(R.id.image_qr_code).performLongClick();
        assertNotNull("no save choice", page.popupWindow);
        android.widget.ListView choices = (android.widget.ListView) page.popupWindow.getContentView().findViewById(R.id.lvGroup);
        choices.performItemClick(null, 0, 0);
        until(() -> saved.exists() && saved.length() > 0);
        org.junit.Assert.assertTrue(saved.exists() && saved.length() > 0);
    }
}
