/*
 * Robolectric tests that drive the loan screens against the shared test server and read the
 * server's member record to check the outcome. setUp resets the server and adds one member, and
 * loanHome logs that member in once and taps the loan tile again on every call, so each call
 * yields a fresh loan home that reflects the server's current state. applyForAProduct walks the
 * whole life of one loan: apply (status "11"), confirm with agreement, pay password and signature
 * (status "12", money in the wallet), repay through the checkout, then the history pages. The
 * other tests cover the product conditions and medal badges, a repay tap that comes too early, a
 * refused application and saving the QR code picture.
 */
package com.gallatix.bank.module.loan;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.gallatix.bank.module.wallet.WalletRun.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Applying for a loan product (detail, amount, payout account, pay password) and confirming the
 * audited loan (agreement, pay password, signature), which pays it out to the wallet; repaying it
 * opens the checkout for principal and interest.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LoanJobTest {

    private static final String MOBILE = "13812345670";
    /**
     * Used both to log in and as the pay password typed into each pdView.
     */
    private static final String PASSWORD = "244949";

    private BankServer server;
    private ServerState.Member member;
    /** The home page of the member, once the test has opened it. */
    private com.gallatix.bank.module.mainpage.MainPageActivity main;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        // member is the server's own record, so the tests read member.extra and member.balance to
        // see what the app's requests did.
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals
     * text, or null when none does.
     */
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

    /** The loan home that the home page's "我要借钱" tile opens (the member logged in on first use). */
    private LoanMainActivity loanHome() {
        // The home page is opened once per test; later calls tap the tile on that same page.
        if (main == null) main = WalletRun.home(server, MOBILE);
        Intent started = WalletRun.tile(main, "我要借钱");
        assertEquals(LoanMainActivity.class.getName(), started.getComponent().getClassName());
        return WalletRun.open(LoanMainActivity.class, started);
    }

    /** The product detail that the loan home's "我要借款" and the product list's row open. */
    private LoanProductDetail product(LoanMainActivity home, int row, String name) {
        // Row picks the product by its place in the product list, and the title wait below checks
        // that it is the one named.
        LoanProductList list = next(home, home.findViewById(R.id.loan_main_goloan_btn), LoanProductList.class);
        WalletRun.tapRow((ListView) list.findViewById(R.id.loan_product_list_list), row);
        LoanProductDetail detail = WalletRun.open(LoanProductDetail.class, nextStarted(list));
        TextView title = (TextView) detail.findViewById(R.id.loan_prodetail_title_title_tv);
        // The title is filled from the server's answer, so the wait ensures the name asserted is
        // the product's, not a layout default.
        until(() -> name.equals(title.getText().toString()));
        assertEquals(name, WalletRun.shown(title).getText().toString());
        return detail;
    }

    /** Applies from the product's detail for the amount shown, paid out to the wallet, with the pay password. */
    private LoanProductApply apply(LoanProductDetail detail) {
        LoanProductApply apply = next(detail, detail.findViewById(R.id.loan_prodetail_loan_btn), LoanProductApply.class);
        WalletRun.tap(apply.arriveChoice);
        // The payout account choice is the most recent popup window, where "钱包余额" sends the loan
        // to the wallet.
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no payout account choice", choices);
        WalletRun.tap(byText(choices.getContentView(), "钱包余额"));
        WalletRun.tap(apply.findViewById(R.id.loan_proapply_btn));
        apply.pdView.getEditText().setText(PASSWORD);
        // The password is set on the edit text and then KEYCODE_CANCEL is sent to pdView, which is
        // how every pay-password entry in these tests is finished.
        apply.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        return apply;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void applyForAProduct() {
        LoanMainActivity home = loanHome();
        LoanProductApply apply = apply(product(home, 0, "闪电贷"));
        // 500.00 shown and 50000L stored are the same amount in hundredths; the stored value is
        // compared as a Long.
        assertEquals("500.00", WalletRun.shown((TextView) apply.findViewById(R.id.loan_apply_amount)).getText().toString());
        WalletRun.shown(apply.findViewById(R.id.loan_apply_progresss));
        // The server writes the member's loans into member.extra under "loans", so the test waits
        // until the list is there and not empty.
        until(() -> member.extra.get("loans") != null && !((List<?>) member.extra.get("loans")).isEmpty());
        List<Map<String, Object>> loans = (List<Map<String, Object>>) member.extra.get("loans");
        assertEquals(1, loans.size());
        assertEquals("11", loans.get(0).get("status"));
        assertEquals(50000L, loans.get(0).get("amount"));

        // back on the loan home the audited loan asks to be confirmed: agreement, pay password and signature; the money arrives
        LoanMainActivity audited = loanHome();
        // The loan is audited now, so the fresh loan home shows LoanConfirmDialog, whose right
        // button opens the confirmation screen.
        until(() -> ShadowDialog.getLatestDialog() instanceof LoanConfirmDialog);
        LoanProductConfirm confirm = next(audited, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right), LoanProductConfirm.class);
        // The agreement is started for a result: the test opens it, taps OK and hands its result
        // code and intent back to the confirmation screen itself.
        ShadowActivity.IntentForResult read = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(LoanUserAgreementActivity.class.getName(), read.intent.getComponent().getClassName());
        LoanUserAgreementActivity agreement = WalletRun.open(LoanUserAgreementActivity.class, read.intent);
        WalletRun.tap(agreement.findViewById(R.id.loan_user_agreement_ok_btn));
        shadowOf(confirm).receiveResult(read.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        WalletRun.tap(confirm.findViewById(R.id.loan_proconfirm_ok_btn));
        confirm.pdView.getEditText().setText(PASSWORD);
        confirm.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // Returns the signature screen's result under request code 1299, with the extra key the
        // payment screens read.
        shadowOf(confirm).callOnActivityResult(1299, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2ln"));
        until(() -> "12".equals(loans.get(0).get("status")));
        assertEquals("12", loans.get(0).get("status"));
        // After confirmation the status is "12" and the wallet holds 49500, 500 below the 50000
        // lent.
        assertEquals(49500, member.balance);

        // the loan home shows it; my product -> repay opens the checkout for principal + interest
        LoanMainActivity paying = loanHome();
        // loanInit is static on LoanMainActivity, so the wait checks the latest loan home has
        // loaded the confirmed loan.
        until(() -> LoanMainActivity.loanInit != null && "12".equals(LoanMainActivity.loanInit.getStatus()));
        LoanMyProduct my = next(paying, paying.findViewById(R.id.loan_main_title_btn), LoanMyProduct.class);
        until(() -> LoanMyProduct.getCurrentProductBody() != null);
        LoanPay pay = next(my, my.findViewById(R.id.loan_mypro_gopay_btn), LoanPay.class);
        WalletRun.shown(pay.findViewById(R.id.loan_pay_amount2_tv));
        WalletRun.tap(pay.findViewById(R.id.loan_pay_btn));
        Intent checkout = nextStarted(pay);
        assertEquals(com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        // The repay bill is the last order the server added.
        ServerState.Order bill = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(50000 + 25, bill.payAmount); // one day at 0.05%

        // "借款历史" on the loan home lists the loan; its detail shows what the member and the system did
        com.gallatix.bank.module.mainpage.HomeRun.click(paying.getWindow().getDecorView(), "借款历史");
        Intent historyIntent = nextStarted(paying);
        assertEquals(LoanHistory.class.getName(), historyIntent.getComponent().getClassName());
        LoanHistory history = WalletRun.open(LoanHistory.class, historyIntent);
        WalletRun.shown(history.findViewById(R.id.loan_history_note_text));
        WalletRun.tapRow((ListView) history.findViewById(R.id.loan_history_list), 0);
        LoanHistoryDetail detail2 = WalletRun.open(LoanHistoryDetail.class, nextStarted(history));
        TextView steps = (TextView) detail2.findViewById(R.id.loan_hisdetail_person_date_text);
        until(() -> steps.getText().toString().contains("确认借款"));
        // The steps text must begin with the application, 500.00元, and by then contain the
        // confirmation.
        org.junit.Assert.assertTrue(steps.getText().toString(), WalletRun.shown(steps).getText().toString().startsWith("提交借款申请500.00元"));
    }

    @Test
    public void browseProductsAndReadTheSpecification() {
        // it also asks for the work medal, which the member holds
        server.state().loanLimits.get("P1002").put("medals", com.gallatix.server.Json.list("4018", "4027"));
        // The product asks for medals 4018 and 4027 and the member holds only 4027, so one badge
        // is held and one missing.
        member.extra.put("medals", com.gallatix.server.Json.list(com.gallatix.server.Json.obj("medalNo", "4027", "medalName", "工作认证勋章")));
        LoanProductDetail detail = product(loanHome(), 1, "信用贷");
        // the conditions the server holds for it: credit level 1 and a credit card
        assertEquals("1", WalletRun.shown((TextView) detail.findViewById(R.id.loan_prodetail_request_level_tv)).getText().toString());
        assertEquals("张(信用卡)", WalletRun.shown((TextView) detail.findViewById(R.id.loan_prodetail_cardnumber_number)).getText().toString());
        // the medal badges, missing and held, read on their backgrounds (which native graphics decode)
        ViewGroup medals = (ViewGroup) detail.findViewById(R.id.loan_prodetail_grid);
        until(() -> medals.getChildCount() == 2);
        int[] backs = new int[2];
        for (int i = 0; i < 2; i++) {
            TextView badge = (TextView) WalletRun.shown(medals.getChildAt(i).findViewById(R.id.loan_request_grid_item_text));
            // The colour of the background bitmap's top-left pixel is taken as the badge's
            // background for the contrast check.
            backs[i] = ((android.graphics.drawable.BitmapDrawable) badge.getBackground()).getBitmap().getPixel(0, 0);
            double contrast = com.gallatix.bank.module.mainpage.HomeRun.contrast(badge.getCurrentTextColor(), backs[i]);
            // 4.5 is the WCAG minimum contrast ratio for normal text.
            org.junit.Assert.assertTrue(badge.getText() + " contrast " + contrast, contrast >= 4.5);
        }
        // Held and missing badges must differ in background, or the two could not be told apart.
        org.junit.Assert.assertTrue("a held and a missing medal", backs[0] != backs[1]);
        LoanProductDesc desc = next(detail, detail.findViewById(R.id.loan_prodetail_title_product_tv), LoanProductDesc.class);
        TextView text = (TextView) desc.findViewById(R.id.loan_product_desc_text_tv);
        until(() -> text.getText().length() > 0);
        org.junit.Assert.assertTrue(text.getText().toString(), WalletRun.shown(text).getText().toString().startsWith("信用贷："));
    }

    @Test
    public void repayWaitsForTheProductToArrive() {
        login(MOBILE, PASSWORD);
        // Opens the product screen directly with these two extras instead of from the loan home.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoanMyProduct.class)
                .putExtra("LoanMyProduct", "12").putExtra("LoanMyProduct1", "A0001");
        LoanMyProduct my = Robolectric.buildActivity(LoanMyProduct.class, open).setup().get();
        // tapped before the product query has answered
        my.findViewById(R.id.loan_mypro_gopay_btn).performClick();
        // The tap came before the product query's answer, so no screen may be started.
        org.junit.Assert.assertNull(shadowOf(my).getNextStartedActivity());
    }

    /** 信用贷 asks for credit level 1, a credit card and the credit-card medal, which a new member lacks. */
    @Test
    public void aMemberWhoDoesNotMeetTheConditionIsRefused() {
        // Level, card and medal are all lacking, and the dialog names the credit level first.
        apply(product(loanHome(), 1, "信用贷"));
        until(() -> ShadowDialog.getLatestDialog() != null
                && com.gallatix.bank.module.mainpage.HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("不符合申请条件"));
        org.junit.Assert.assertTrue(com.gallatix.bank.module.mainpage.HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("不符合申请条件：信用级别须达到1级"));
        // A refused application leaves no loan in the member's record.
        org.junit.Assert.assertTrue(member.extra.get("loans") == null || ((List<?>) member.extra.get("loans")).isEmpty());
    }

    @Test
    public void qrCodePageSavesTheCodeToThePhone() {
        login(MOBILE, PASSWORD);
        java.io.File saved = new java.io.File(com.gallatix.bank.utils.file.AppStorage.getPicPath(), "examplepay.png");
        // Deleted first, so the wait below shows this test wrote the file.
        saved.delete();
        LoanMainActivityJCF page = Robolectric.buildActivity(LoanMainActivityJCF.class).setup().get();
        page.findViewById(R.id.image_qr_code).performLongClick();
        assertNotNull("no save choice", page.popupWindow);
        android.widget.ListView choices = (android.widget.ListView) page.popupWindow.getContentView().findViewById(R.id.lvGroup);
        // Item 0 of the save choices triggers the save; the wait then needs a non-empty file.
        choices.performItemClick(null, 0, 0);
        until(() -> saved.exists() && saved.length() > 0);
        org.junit.Assert.assertTrue(saved.exists() && saved.length() > 0);
    }
}
