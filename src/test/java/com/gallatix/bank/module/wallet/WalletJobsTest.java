/*
 * Robolectric tests that drive the app's wallet, quick-collection, bill, transfer, withdrawal,
 * credit-card repayment, shop payment and contact screens against a BankServer whose ServerState
 * the tests set up and read directly. Each test seeds members, bank cards, orders or functions,
 * opens screens through the StoreRun, WalletRun and HomeRun helpers, taps views, and asserts on
 * the texts shown and on the server's orders and balances. setUp gives every test a server with
 * two members: me, the member the tests log in as, and OTHER as the counterparty. The helpers
 * collect, billFor and payAShop run the shared flows up to the checkout screen, and checkedOut
 * maps that screen's intent back to the server order it bills. Server amounts are in fen, 100 to
 * the yuan shown, so a balance of 100000 reads as "1000.00".
 */
package com.gallatix.bank.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayActivity;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayHistoryActivity;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayListActivity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1053;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1055;
import com.gallatix.bank.module.quickcollection.QuickCollectionAddQuotaActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionHisteryDetailActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionToOpenActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.quickstart.QuickStartActivity;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.bank.module.wallettransfer.WalletTransferActivity;
import com.gallatix.bank.module.wallettransfer.WalletTransferDetailsActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, quick-collection, transfer and repayment jobs (part P5) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Mobile number of the second member, used as payee or payer opposite me in the orders and
     * transfers below.
     */
    private static final String OTHER = "13900000002";

    /**
     * Set anew by setUp for each test, so orders, cards and functions added by one test are read
     * from that test's ServerState.
     */
    private BankServer server;
    /**
     * The member logged in as StoreRun.MOBILE; tests set its balance and superCertStatus directly
     * and read the balance back to see what a payment or withdrawal changed.
     */
    private ServerState.Member me;
    /** The quick-collection screen of the last collect(). */
    private Activity collecting;

    /**
     * OTHER is added with its own password before me; tests that bill or pay OTHER need that
     * member to exist on the server.
     */
    @Before
    public void setUp() {
        server = StoreRun.startServer();
        server.state().addMember(OTHER, "135790");
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
    }

    /**
     * Runs once before any test of the class, so BankServer.shared() is reached ahead of every
     * setUp's StoreRun.startServer().
     */
    @BeforeClass
    public static void serverFirst() {
        BankServer.shared();
    }

    /**
     * Binds a card of the given type and number to me under a fixed holder name; the tests pass
     * "1" for the debit cards they withdraw or collect with and "2" for the credit card they
     * repay.
     */
    private ServerState.BankCard card(String type, String no) {
        return StoreRun.card(server, me, type, no, "王小明");
    }

    /**
     * Adds an order with the fixed description "商品购买" and then overwrites its status, so the
     * status the test passes is the one the screens see, whatever addOrder set.
     */
    private ServerState.Order order(String payer, String payee, long fen, String status) {
        ServerState.Order o = server.state().addOrder(payer, payee, null, fen, "商品购买");
        o.status = status;
        return o;
    }

    /** Types an amount on the app's amount keyboard that the tap on the field opens. */
    private static void keyIn(Activity screen, View field, String yuan) {
        // The tap is what opens the amount keyboard, so the latest popup window read next is that
        // keyboard; the amount text takes the "确认金额￥" prefix followed by the yuan before the
        // confirm key is tapped.
        field.performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) keys.findViewById(R.id.m_money)).setText("确认金额￥" + yuan);
        WalletRun.tap(keys.findViewById(R.id.keyboard_btn_conf));
    }

    /** Types the password on the keyboard that the screen shows and confirms it. */
    private static void typePassword(com.gallatix.bank.base.AppBaseActivity screen, String password) {
        // The password can only be entered once the screen's keyboard dialog is up, which the
        // asserted tap on submit must have caused.
        assertTrue(screen.keybraodDialog.isShowing());
        screen.pdView.getEditText().setText(password);
        // KEYCODE_CANCEL is the key press these tests send to the password view to hand on the
        // password just set in its text field.
        screen.pdView.onKey(android.inputmethodservice.Keyboard.KEYCODE_CANCEL, null);
    }

    /** The server's order behind the bill that the checkout screen was opened with. */
    private ServerState.Order checkedOut(Intent checkout) {
        // Fails with the given message when the screen started nothing, and with an equality
        // failure when it started something other than the checkout screen.
        assertNotNull("no checkout opened", checkout);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        // The checkout item's name is matched against both the bill number and the order number,
        // since the screens here put either one into the item; the first order matching either
        // wins.
        for (ServerState.Order o : server.state().orders) {
            if (item.getItemName().equals(o.billNo) || item.getItemName().equals(o.orderNo)) {
                return o;
            }
        }
        // Reached only when no server order carries the item's name under either number.
        throw new AssertionError("the checkout's bill is no order of the server");
    }

    /** Logs in with a bound debit card and collects that many yuan on the quick-collection screen. */
    private ServerState.Order collect(String yuan) {
        // "1038" is the fid of the plain quick-collection screen; the variant tests pass their own
        // fid with their screen class.
        return collect(QuickCollectionActivity.class, "1038", yuan);
    }

    /**
     * Binds the debit card, logs in, opens the product screen with its fid and fname extras, keys
     * the amount and submits, returning the order behind the checkout that submit opens.
     */
    private ServerState.Order collect(Class<? extends Activity> product, String fid, String yuan) {
        card("1", "6222020200112233445");
        StoreRun.login(server);
        final Activity screen = StoreRun.open(product, new Intent().putExtra("fid", fid).putExtra("fname", "秒刷"));
        // Kept so a test can go on from the collection screen after the checkout, as
        // quickCollectionRecordsOpenFromTheCollectionScreen does with its title bar.
        collecting = screen;
        final TextView bankNumber = (TextView) screen.findViewById(R.id.tv_quick_get_banknumber_module_four);
        // The amount is only keyed once the bound card's number shows, since the card arrives from
        // the server after the screen opens.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "6222020200112233445".equals(bankNumber.getText().toString());
            }
        }));
        keyIn(screen, screen.findViewById(R.id.et_amount_module_four), yuan);
        screen.findViewById(R.id.btn_quick_get_submit_module_four).performClick();
        // The collection must end at the checkout screen; checkedOut fails otherwise.
        return checkedOut(StoreRun.nextStarted(screen));
    }

    @Test
    public void quickCollectionRecordsListTheCollection() {
        // One collection of 88 yuan gives the records screen one row to show, under today's list.
        collect("88");
        QuickCollectionRecodeActivity_modulefour records = StoreRun.open(QuickCollectionRecodeActivity_modulefour.class);
        assertTrue("calls " + server.calls(), StoreRun.listShows(records, R.id.lv_wollet_history, 1));
        ListView today = StoreRun.list(records, R.id.lv_wollet_history, 1);
        // The row view is built from the adapter and clicked directly, which starts the detail
        // screen.
        today.getAdapter().getView(0, null, today).performClick();
        Intent detail = StoreRun.nextStarted(records);
        assertEquals(QuickCollectionHisteryDetailActivity.class.getName(), detail.getComponent().getClassName());
        QuickCollectionHisteryDetailActivity page = StoreRun.open(QuickCollectionHisteryDetailActivity.class, detail);
        // The detail shows the collected 88 in two-decimal yuan with the "元" suffix.
        assertEquals("88.00元", ((TextView) page.findViewById(R.id.tv_get_money_history_detail_money)).getText().toString());
    }

    @Test
    public void quickCollectionRecordsOpenFromTheCollectionScreen() {
        collect("88");
        ((QuickCollectionActivity) collecting).mTitleBar.getRightBtn().performClick();
        // The right title bar button of the collection screen opens the records screen named
        // below.
        Intent opened = StoreRun.nextStarted(collecting);
        assertEquals(QuickCollectionRecodeActivity.class.getName(), opened.getComponent().getClassName());
        QuickCollectionRecodeActivity records = StoreRun.open(QuickCollectionRecodeActivity.class, opened);
        assertTrue("calls " + server.calls(), StoreRun.listShows(records, R.id.lv_quick_get_recode, 1));
        ListView today = StoreRun.list(records, R.id.lv_quick_get_recode, 1);
        View row = today.getAdapter().getView(0, null, today);
        // The row built from the adapter carries the amount in the same "88.00元" form as the
        // detail screen.
        assertEquals("88.00元", ((TextView) row.findViewById(R.id.tv_quick_get_amount)).getText().toString());
    }

    @Test
    public void pendingBillsAreListedOneIsDeletedAndOneIsPaid() {
        // Two orders of status "0" and one of status "1" from me to OTHER; only the two status "0"
        // orders appear on the unpaid tab, as the wait for two child rows below shows.
        ServerState.Order first = order(StoreRun.MOBILE, OTHER, 1200, "0");
        ServerState.Order second = order(StoreRun.MOBILE, OTHER, 3400, "0");
        order(StoreRun.MOBILE, OTHER, 5600, "1");
        // a bill of an afternoon: its 24-hour time is read as such
        first.createTime = first.createTime.substring(0, 8) + "153000";
        MainPageActivity home = WalletRun.home(server, StoreRun.MOBILE);
        WalletBillActivity screen = WalletRun.open(WalletBillActivity.class, WalletRun.walletRow(home, R.id.module_page_wallet_bill));
        final ListView bills = (ListView) screen.findViewById(R.id.clv_wallet_bill_value);
        // The bills come from the server after the screen opens, so the test waits until both
        // unpaid rows are laid out.
        assertTrue(WalletRun.until(() -> bills.getChildCount() == 2));
        // the first row opens with its month header, which the pinned header covers, and labels its values
        View top = WalletRun.shown(bills.getChildAt(0));
        String shown = HomeRun.texts(top);
        // The row's texts, joined by "|", are a month header, the labelled amount with a minus
        // sign and two decimals, the status "未支付", the description "商品购买" and a creation time.
        assertTrue(shown, shown.matches("\\d+月\\|金额\\(元\\)：\\|-\\d+\\.\\d\\d\\|状态：\\|未支付\\|账单说明：\\|商品购买\\|创建时间：\\|.+"));
        int[] amountAt = new int[2], pinnedAt = new int[2];
        WalletRun.shown(top.findViewById(R.id.adapter_bill_histery_title2)).getLocationOnScreen(amountAt);
        View pinned = WalletRun.shown(screen.findViewById(R.id.title_layout));
        pinned.getLocationOnScreen(pinnedAt);
        // Passes when the amount label's top on screen is at or below the pinned header's bottom,
        // that is, the header does not cover it.
        assertTrue("the pinned header covers the first amount", amountAt[1] >= pinnedAt[1] + pinned.getHeight());
        // The order of the two rows is not fixed, so the row to delete is found by comparing the
        // first row's bill number with the first order's.
        int row = first.billNo.equals(((com.gallatix.bank.widget.entity.BillPullEntity) bills.getAdapter().getItem(0))
                .getBillNumber()) ? 0 : 1;
        // The long click is made through the list's own listener with the row's view, position and
        // id, which brings up the confirm dialog.
        bills.getOnItemLongClickListener().onItemLongClick(bills, WalletRun.shown(bills.getChildAt(row)), row, row);
        WalletRun.tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_right));
        assertTrue(WalletRun.until(() -> bills.getAdapter().getCount() == 1));
        // Confirming the delete leaves one row on the unpaid tab and sets the server order's
        // status to "2".
        assertEquals("2", first.status);

        // the paid tab lists the paid bill; back on the unpaid tab the bill left goes to the cashier
        WalletRun.tap(screen.findViewById(R.id.rct_wallet_bill_have_pay));
        // On the paid tab the single row is not the second bill, so it is the status "1" order.
        assertTrue(WalletRun.until(() -> bills.getAdapter().getCount() == 1 && !second.billNo.equals(
                ((com.gallatix.bank.widget.entity.BillPullEntity) bills.getAdapter().getItem(0)).getBillNumber())));
        WalletRun.tap(screen.findViewById(R.id.rct_wallet_bill_no_pay));
        // Back on the unpaid tab the only row left is the second bill, which the tap below sends
        // to the cashier.
        assertTrue(WalletRun.until(() -> bills.getAdapter().getCount() == 1 && second.billNo.equals(
                ((com.gallatix.bank.widget.entity.BillPullEntity) bills.getAdapter().getItem(0)).getBillNumber())));
        WalletRun.tapRow(bills, 0);
        // The checkout opened from the row is for exactly that second order.
        assertEquals(second, checkedOut(StoreRun.nextStarted(screen)));
    }

    @Test
    public void transactionHistoryShowsTheIncome() {
        // Of these two incoming orders only the status "1" one is counted: the count shows "1" and
        // the money 5000 fen, read as "50.00".
        order(OTHER, StoreRun.MOBILE, 5000, "1");
        order(OTHER, StoreRun.MOBILE, 700, "0");
        StoreRun.login(server);
        final WalletBillHisteryActivity screen = StoreRun.open(WalletBillHisteryActivity.class);
        // The count text changes when the server's answer arrives, so the wait on it comes before
        // the money is read.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) screen.findViewById(R.id.tv_module_wallet_bill_histery_number_value))
                        .getText().toString());
            }
        }));
        assertEquals("50.00", ((TextView) screen.findViewById(R.id.tv_module_wallet_bill_histery_money_value))
                .getText().toString());
    }

    @Test
    public void transferToAnotherWalletAndSeeItInTheHistory() {
        // 100000 fen, which the details screen shows as a balance starting with "1000.00".
        me.balance = 100000;
        StoreRun.login(server);
        WalletTransferActivity first = StoreRun.open(WalletTransferActivity.class);
        ((EditText) first.findViewById(R.id.et001)).setText(OTHER);
        ((EditText) first.findViewById(R.id.et001Ack)).setText(OTHER);
        ((EditText) first.findViewById(R.id.notice)).setText(OTHER);
        // The payee and its confirmation match, so submit starts the details screen rather than
        // the mismatch toast of the next test.
        first.findViewById(R.id.submit).performClick();
        Intent details = StoreRun.nextStarted(first);
        assertEquals(WalletTransferDetailsActivity.class.getName(), details.getComponent().getClassName());
        final WalletTransferDetailsActivity screen = StoreRun.open(WalletTransferDetailsActivity.class, details);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Keying the amount waits for the balance to arrive from the server.
                return ((TextView) screen.findViewById(R.id.balance)).getText().toString().startsWith("1000.00");
            }
        }));
        ((EditText) screen.findViewById(R.id.amount)).setText("20");
        ((EditText) screen.findViewById(R.id.amountAck)).setText("20");
        ((EditText) screen.findViewById(R.id.remarks)).setText("还饭钱");
        // An amount of "20" yuan, entered twice, is billed as 2000 fen with the remark as the
        // order's description.
        screen.findViewById(R.id.submit).performClick();

        // Submit ends at the checkout; the order is only created, not paid, so the history below
        // lists it as "待支付".
        ServerState.Order o = checkedOut(StoreRun.nextStarted(screen));
        assertEquals(2000L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payer);
        assertEquals(OTHER, o.payee);
        assertEquals("还饭钱", o.desc);

        // The transfer screen's "查询" lists the transfer, still unpaid.
        first.mTitleBar.getRightBtn().performClick();
        // The transfer screen's right title bar button opens the increment-service bill history,
        // not a wallet screen.
        Intent history = StoreRun.nextStarted(first);
        assertEquals(com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity.class.getName(),
                history.getComponent().getClassName());
        Activity list = StoreRun.open(com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity.class, history);
        // The message shows the server calls made, for a failure where the list never shows its
        // one row.
        assertTrue("calls " + server.calls(), StoreRun.listShows(list, R.id.module_wallet_bill_histery_list_value, 1));
        ListView rows = (ListView) list.findViewById(R.id.module_wallet_bill_histery_list_value);
        assertEquals("待支付", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.adapter_bill_histery_title2)).getText().toString());
    }

    @Test
    public void transferRefusesAConfirmationThatDiffersFromThePayee() {
        StoreRun.login(server);
        WalletTransferActivity first = StoreRun.open(WalletTransferActivity.class);
        ((EditText) first.findViewById(R.id.et001)).setText(OTHER);
        ((EditText) first.findViewById(R.id.et001Ack)).setText("13900000003");
        ((EditText) first.findViewById(R.id.notice)).setText(OTHER);
        // The confirmation differs from the payee, so submit shows the mismatch toast.
        first.findViewById(R.id.submit).performClick();
        assertEquals("两次输入的对方账户不一致", ShadowToast.getTextOfLatestToast());
        // Half a second of main-looper time lets any delayed start run before the check that no
        // screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void creditCardRepaymentAndItsHistory() {
        // 89120 fen; the test checks at the end that quick pay leaves it unchanged.
        me.balance = 89120;
        me.superCertStatus = "1";
        card("1", "6222020200112233445");
        ServerState.BankCard credit = card("2", "6225880011223344");
        // The credit card repayment tile on the home page opens the list of cards to repay.
        Intent opened = WalletRun.tile(WalletRun.home(server, StoreRun.MOBILE), "信用卡还款");
        CreditCardRepayListActivity cards = WalletRun.open(CreditCardRepayListActivity.class, opened);
        // Only the credit card is listed for repayment, with the add-credit-card row.
        assertTrue("calls " + server.calls(), StoreRun.listShows(cards, R.id.lv_module_store_bank_card, 2));
        // The two rows are the credit card and the add-credit-card row, in no fixed order, so the
        // credit card's row is found by its number.
        ListView list = (ListView) cards.findViewById(R.id.lv_module_store_bank_card);
        int row = credit.cardNo.equals(((com.gallatix.bank.widget.entity.BankCardinfo) list.getAdapter().getItem(0))
                .getBankNumber()) ? 0 : 1;
        WalletRun.tapRow(list, row);
        Intent repay = StoreRun.nextStarted(cards);
        assertEquals(CreditCardRepayActivity.class.getName(), repay.getComponent().getClassName());
        // The repay screen is told which card to repay through the cardSeq extra.
        assertEquals(credit.cardSeq, repay.getStringExtra("cardSeq"));
        final CreditCardRepayActivity screen = WalletRun.open(CreditCardRepayActivity.class, repay);
        final TextView amount = (TextView) screen.findViewById(R.id.repayamount01);
        // The hint "100.00元起还" arrives from the server, so the card and check assertions follow
        // the wait.
        assertTrue(WalletRun.until(() -> "100.00元起还".equals(String.valueOf(amount.getHint()))));
        assertEquals(credit.cardNo, WalletRun.shown((TextView) screen.findViewById(R.id.bank_card_adapter_item_bank_card_number))
                .getText().toString());
        // the repayment card's check: a square mark with its label
        View check = screen.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        View mark = WalletRun.shown(check.findViewById(R.id.sys_radio_image));
        // A square mark has equal width and height once laid out.
        assertEquals(mark.getWidth(), mark.getHeight());
        assertEquals("还款卡", WalletRun.shown((TextView) check.findViewById(R.id.sys_radio_text)).getText().toString());
        // the fee, 0.2% of 1000.00, is above the least fee of 1.00
        keyIn(screen, WalletRun.shown(amount), "1000");
        // 1000 yuan at 0.2% is 2.00 yuan of fee, above the 1.00 least fee, so the total shows
        // 1002.0; the order below bills 100200 fen.
        assertEquals("1002.0", WalletRun.shown((TextView) screen.findViewById(R.id.mountTotal01)).getText().toString());
        WalletRun.tap(screen.findViewById(R.id.submit01));

        Intent checkout = StoreRun.nextStarted(screen);
        final ServerState.Order o = checkedOut(checkout);
        assertEquals(100200L, o.payAmount);
        // at the cashier the balance may pay it; quick pay takes it from a card to the credit card, not into the wallet
        final CheckOutDispalyActivity cashier = WalletRun.open(CheckOutDispalyActivity.class, checkout);
        // The cashier body comes from the server; the test waits until it carries this order's
        // bill number before switching the pay type.
        assertTrue(WalletRun.until(() -> CheckOutDispalyActivity.getCashierBody() != null
                && o.billNo.equals(CheckOutDispalyActivity.getCashierBody().getBillNo())));
        WalletRun.tap(cashier.findViewById(R.id.bt_module_switch_pay_style));
        View payTypes = StoreRun.popup(cashier);
        WalletRun.shown(StoreRun.withText(payTypes, "余额支付"));
        // its one quick pay rate is taken at once, to the credit card repaid
        HomeRun.click(payTypes, "快捷支付");
        // The quick pay dialog names the card receiving the money as the credit card, with 3344
        // being the last four digits of 6225880011223344.
        assertEquals("收款：工商银行（3344）", WalletRun.shown((TextView) com.gallatix.bank.base.BaseActivity.dialogShortCutPay
                .findViewById(R.id.dialog_multi_left)).getText().toString());
        // Pressing the password row brings up the shortcut password view, which is filled and
        // confirmed with the same cancel key as typePassword.
        HomeRun.press(com.gallatix.bank.base.BaseActivity.dialogShortCutPay.findViewById(R.id.dialog_multi_password));
        cashier.mPDViewForShortCut.getEditText().setText(StoreRun.PASSWORD);
        cashier.mPDViewForShortCut.onKey(android.inputmethodservice.Keyboard.KEYCODE_CANCEL, null);
        HomeRun.press(com.gallatix.bank.base.BaseActivity.dialogShortCutPay.findViewById(R.id.dialog_multi_pay));
        // The order's status turns to "1" once paid, and the wallet balance is still the 89120 set
        // at the start.
        assertTrue(WalletRun.until(() -> "1".equals(o.status)));
        assertEquals(89120, me.balance);

        // the card list's "记录" lists the repayment
        WalletRun.tap(cards.mTitleBar.getRightBtn());
        // The card list's right title bar button opens the repayment history, which lists the one
        // repayment of 1000.00 yuan as succeeded.
        Intent records = StoreRun.nextStarted(cards);
        assertEquals(CreditCardRepayHistoryActivity.class.getName(), records.getComponent().getClassName());
        CreditCardRepayHistoryActivity history = WalletRun.open(CreditCardRepayHistoryActivity.class, records);
        final ListView repaid = (ListView) history.findViewById(R.id.list);
        assertTrue(WalletRun.until(() -> repaid.getChildCount() == 1));
        assertEquals("还款金额：1000.00元", WalletRun.shown((TextView) repaid.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("还款成功", WalletRun.shown((TextView) repaid.getChildAt(0).findViewById(R.id.statusDesc)).getText().toString());
    }

    @Test
    public void withdrawTheBalanceToAChosenCardAndSeeItInTheHistory() {
        // 50000 fen is 500 yuan; the two withdrawals below leave 38000 after 120 yuan and 25000
        // after another 130 yuan.
        me.balance = 50000;
        card("1", "6222020200112233445");
        ServerState.BankCard second = card("1", "6214830012345678");
        // The second card gets its own bank number and name so the history detail can show "招商银行"
        // for it.
        second.bankNo = "308";
        second.bankName = "招商银行";
        // Adds the "收款查询" function so its tile is on the home page for the history step below.
        server.state().functions.add(new ServerState.Function("02", "1061", "收款查询"));
        MainPageActivity home = WalletRun.home(server, StoreRun.MOBILE);
        Intent opened = WalletRun.walletRow(home, R.id.module_page_wallet_enchashment);
        assertEquals("可用余额(元):", WalletRun.shown((TextView) home.findViewById(R.id.head_blue_right_title2)).getText().toString());
        assertEquals(WalletGetMoneyActivity.class.getName(), opened.getComponent().getClassName());
        final WalletGetMoneyActivity screen = WalletRun.open(WalletGetMoneyActivity.class, opened);
        assertEquals("可用余额(元)", WalletRun.shown((TextView) screen.findViewById(R.id.wallet_getmoney_head_title)).getText().toString());

        // The card is chosen on the old card list, opened in its withdrawal mode.
        WalletRun.tap(screen.findViewById(R.id.to_bank_list));
        // The card list is started for a result, so the chosen card comes back through
        // receiveResult rather than as a plain start.
        org.robolectric.shadows.ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        com.gallatix.bank.module.store.StoreBankCardActivity cards = WalletRun.open(
                com.gallatix.bank.module.store.StoreBankCardActivity.class, choose.intent);
        ListView cardList = (ListView) cards.findViewById(R.id.lv_module_store_bank_card);
        int row = -1;
        for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
            // The loop keeps the last row whose card number matches; row stays -1 when none does,
            // which the next assertion rejects.
            if (second.cardNo.equals(((com.gallatix.bank.widget.entity.BankCardinfo) cardList.getAdapter().getItem(i)).getBankNumber())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        cardList.performItemClick(cardList.getAdapter().getView(row, null, cardList), row, row);
        // Picking a card finishes the card list with a result.
        assertTrue(cards.isFinishing());
        // Takes the card list's start off the withdrawal screen's queue of started activities.
        shadowOf(screen).getNextStartedActivity();
        // Hands the card list's result code and intent to the withdrawal screen, as returning from
        // it would, so it shows the chosen card.
        shadowOf(screen).receiveResult(choose.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals(second.cardNo, WalletRun.shown((TextView) screen.findViewById(R.id.store_wallet_item_text2)).getText().toString());
        // each type's 到账时间 is what its tip says; 120 yuan go the first way, 130 the second
        ViewGroup types = (ViewGroup) screen.findViewById(R.id.ll_wallet_get_money_speed_view);
        // Each entry is the type's own text, the arrival date shown after tapping it, and the tip
        // text, joined by spaces.
        String[] terms = {"快速取现 当天到账 实时到账", "普通取现 下个工作日到账 下个工作日到账"};
        assertEquals(terms.length, types.getChildCount());
        for (int i = 0; i < terms.length; i++) {
            TextView type = (TextView) types.getChildAt(i);
            WalletRun.tap(type);
            assertEquals(terms[i], type.getText() + " " + ((TextView) screen.findViewById(R.id.tv_arrival_date_value)).getText()
                    + " " + WalletRun.shown((TextView) screen.findViewById(R.id.wallet_getmoney_tip1_text)).getText());
            // i = 0 withdraws 120 yuan the fast way, i = 1 withdraws 130 yuan the normal way.
            WalletRun.type(screen.findViewById(R.id.money), String.valueOf(120 + 10 * i));
            WalletRun.tap(screen.findViewById(R.id.btn_wallet_togetmoney));
            typePassword(screen, StoreRun.PASSWORD);
            // The expected balance is final for the lambda: 50000 - 12000 = 38000 after the first
            // pass, 38000 - 13000 = 25000 after the second.
            final long left = i == 0 ? 38000 : 25000;
            assertTrue(WalletRun.until(() -> me.balance == left));
        }

        // the collection query tile lists them, newest first; a row opens its detail, whose 预计到账 is
        // the 申请时间 for the same-day way and the next working day for the other
        Intent query = WalletRun.tile(home, "收款查询");
        WalletGetMoneyHisteryNewActivity history = WalletRun.open(WalletGetMoneyHisteryNewActivity.class, query);
        // The newest is first, so row 0 is the 130 yuan 普通取现 and row 1 the 120 yuan 快速取现.
        assertTrue(StoreRun.listShows(history, R.id.lv_wollet_history, 2));
        for (int i = 0; i < 2; i++) {
            WalletRun.tapRow(StoreRun.list(history, R.id.lv_wollet_history, 2), i);
            Intent detail = StoreRun.nextStarted(history);
            assertEquals(WalletGetMoneyHisteryDetailActivity.class.getName(), detail.getComponent().getClassName());
            WalletGetMoneyHisteryDetailActivity page = WalletRun.open(WalletGetMoneyHisteryDetailActivity.class, detail);
            assertEquals(i == 0 ? "130.00" : "120.00", WalletRun.shown((TextView) page.findViewById(R.id.tv_get_money_history_detail_money)).getText().toString());
            assertEquals("招商银行", WalletRun.shown((TextView) page.findViewById(R.id.tv_get_money_history_detail_bankname)).getText().toString());
            assertEquals(i == 0 ? "普通取现" : "快速取现", WalletRun.shown((TextView) page.findViewById(R.id.tv_get_money_history_detail_gettype)).getText().toString());
            String applied = WalletRun.shown((TextView) page.findViewById(R.id.tv_get_money_history_detail_cretime)).getText().toString();
            // The application time is read as a yyyy-MM-dd date followed by a HH:mm time.
            assertTrue(applied, applied.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
            java.time.LocalDate day = java.time.LocalDate.parse(applied.substring(0, 10));
            // Steps at least one day ahead, skipping Saturday (6) and Sunday (7); an application
            // on a Friday gives the Monday after, one on a Monday gives the Tuesday.
            do day = day.plusDays(1); while (day.getDayOfWeek().getValue() > 5);
            // Row 0, the 普通取现, arrives on that next weekday; row 1, the 快速取现, shows its own
            // application time.
            assertEquals(i == 0 ? day.toString() : applied,
                    WalletRun.shown((TextView) page.findViewById(R.id.tv_get_money_history_detail_rectime)).getText().toString());
        }

        // The old withdrawal history lists the same withdrawals.
        WalletGetMoneyHisteryActivity old = StoreRun.open(WalletGetMoneyHisteryActivity.class);
        // The older history screen must list both withdrawals too.
        assertTrue(StoreRun.listShows(old, R.id.module_wallet_bill_histery_list_value, 2));
    }

    /** A card whose bank the app has no logo for is still the one the money goes to. */
    @Test
    public void withdrawToACardOfAnUnlistedBank() {
        // Only one card is bound, so the withdrawal screen shows it without any choice being made.
        me.balance = 50000;
        card("1", "6214830012345678").bankNo = "999";
        MainPageActivity home = WalletRun.home(server, StoreRun.MOBILE);
        WalletGetMoneyActivity screen = WalletRun.open(WalletGetMoneyActivity.class, WalletRun.walletRow(home, R.id.module_page_wallet_enchashment));
        assertEquals("6214830012345678", WalletRun.shown((TextView) screen.findViewById(R.id.store_wallet_item_text2)).getText().toString());
        WalletRun.type(screen.findViewById(R.id.money), "120");
        WalletRun.tap(screen.findViewById(R.id.btn_wallet_togetmoney));
        typePassword(screen, StoreRun.PASSWORD);
        // Any drop below 50000 shows the withdrawal reached the server for this card.
        assertTrue(WalletRun.until(() -> me.balance < 50000));
    }

    @Test
    public void aWrongPayPasswordWithdrawsNothing() {
        me.balance = 50000;
        card("1", "6222020200112233445");
        // The launcher's appInit loads the menu that the quick-start list reads.
        HomeRun.launch();
        // Opening the quick-start list after login relies on the menu loaded by the launch just
        // before.
        StoreRun.login(server);
        QuickStartActivity start = StoreRun.open(QuickStartActivity.class);
        ListView rows = (ListView) start.findViewById(R.id.lv_module_quick_start);
        // Every row titled "提现" is clicked; the withdrawal screen opened is the one started next.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("提现".equals(((TextView) row.findViewById(R.id.quick_start_item_title)).getText().toString())) {
                row.performClick();
            }
        }
        WalletGetMoneyActivity screen = StoreRun.open(WalletGetMoneyActivity.class, StoreRun.nextStarted(start));
        ((EditText) screen.findViewById(R.id.money)).setText("120");
        screen.findViewById(R.id.btn_wallet_togetmoney).performClick();
        // A password that differs from StoreRun.PASSWORD.
        typePassword(screen, "000000");
        StoreRun.idle(20);
        // After the idle steps, the balance is still 50000.
        assertEquals(50000, me.balance);
    }

    @Test
    public void billAMemberOpensTheBillForThatMember() {
        StoreRun.login(server);
        WalletGatheringActivity screen = StoreRun.open(WalletGatheringActivity.class);
        ((EditText) screen.findViewById(R.id.et_module_page_wallet_username)).setText(OTHER);
        // Searching for OTHER shows a confirm dialog once the member is found.
        screen.findViewById(R.id.tv_module_page_wallet_serach).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        WalletRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right));

        // The confirm starts the new gathering page, carrying the found member's owner info as a
        // serializable extra under its class's simple name.
        Intent bill = StoreRun.nextStarted(screen);
        assertEquals(WalletGatheringForPersonNewActivity.class.getName(), bill.getComponent().getClassName());
        InPacketgetOwnerInfoBody owner = (InPacketgetOwnerInfoBody) bill.getSerializableExtra(
                InPacketgetOwnerInfoBody.class.getSimpleName());
        assertEquals(OTHER, owner.getLoginId());

        // The bill created on that page is for OTHER as payer.
        assertEquals(OTHER, billFor(WalletGatheringForPersonNewActivity.class, bill).payer);
    }

    @Test
    public void oldGatheringPageBillsAMember() {
        StoreRun.login(server);
        // The old gathering page is opened with owner info built by the test, not found by a
        // search.
        com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody owner =
                new com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody();
        owner.setLoginId(OTHER);
        assertEquals(OTHER, billFor(WalletGatheringForPersonActivity.class,
                new Intent().putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), owner)).payer);
    }

    /** On a billing page: my shop's goods are listed, the amount is keyed and the bill goes to the member. */
    private ServerState.Order billFor(Class<? extends Activity> page, Intent intent) {
        // Gives me goods priced 50.00 so the billing page lists them and fills in their total.
        StoreRun.goods(me, "50.00");
        final Activity screen = StoreRun.open(page, intent);
        // The goods arrive from the server, so the amount is only keyed once their total shows.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "50.00".equals(((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value)).getText().toString());
            }
        }));
        keyIn(screen, screen.findViewById(R.id.tv_module_pay_for_store_sure), "50.00");
        // The wait needs exactly one order on the server, so the calling test must not have added
        // any before billFor.
        assertTrue("calls " + server.calls(), StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().orders.size() == 1;
            }
        }));
        ServerState.Order o = server.state().orders.get(0);
        assertEquals(StoreRun.MOBILE, o.payee);
        // The 50.00 keyed is billed as 5000 fen to me as payee.
        assertEquals(5000L, o.payAmount);
        return o;
    }

    @Test
    public void quickCollectionProductVariantCollectsTheSameWay() {
        // The 1053 variant goes through the same collect flow with its own fid; 66 yuan is billed
        // as 6600 fen.
        ServerState.Order o = collect(QuickCollectionActivity_modulefour_1053.class, "1053", "66");
        assertEquals(6600L, o.payAmount);
        assertEquals("021053", o.transType);
        // variant 1055 states the collection's fee, and the least amount in its hint
        Activity v1055 = StoreRun.open(QuickCollectionActivity_modulefour_1055.class, new Intent().putExtra("fid", "1055").putExtra("fname", "秒刷"));
        // This variant is opened after collect has already logged in, so it needs no login of its
        // own.
        TextView fee = (TextView) v1055.findViewById(R.id.tv_quick_get_tip_de_module_four);
        // The fee text arrives from the server; the hint is read after it.
        assertTrue(WalletRun.until(() -> "2.00元".equals(fee.getText().toString())));
        assertEquals("10.00元起", String.valueOf(((TextView) v1055.findViewById(R.id.et_amount_module_four)).getHint()));
    }

    @Test
    public void quickCollectionRefusesAnAmountThatIsOnlyAPoint() {
        card("1", "6222020200112233445");
        StoreRun.login(server);
        Activity screen = StoreRun.open(QuickCollectionActivity_modulefour_1055.class, new Intent().putExtra("fid", "1055").putExtra("fname", "秒刷"));
        final EditText amount = (EditText) screen.findViewById(R.id.et_amount_module_four);
        // The hint showing means the screen has its data, so the refusal below comes from the
        // amount check.
        assertTrue(WalletRun.until(() -> "10.00元起".equals(String.valueOf(amount.getHint()))));
        amount.setText(".");
        screen.findViewById(R.id.btn_quick_get_submit_module_four).performClick();
        // A lone "." is refused with the format toast and starts nothing.
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void openQuickCollectionIntroLeadsToTheCollection() {
        StoreRun.login(server);
        QuickCollectionToOpenActivity intro = StoreRun.open(QuickCollectionToOpenActivity.class);
        // The intro's open button leads straight to the plain quick-collection screen.
        intro.findViewById(R.id.btn_quick_toopen).performClick();
        assertEquals(QuickCollectionActivity.class.getName(), StoreRun.nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void raiseLimitShowsThePassedSuperCertificationAndLeadsToAddingACard() {
        me.superCertStatus = "1";
        card("1", "6222020200112233445");
        StoreRun.login(server);
        // The local login info and the server's member hold different values here, so the "已认证"
        // asserted below is the status the screen reads from the server.
        com.gallatix.bank.global.session.ServiceLocator.getAccountState().getLoginInfo().setIfSuperAuth("0");
        // 提升额度 opens from the icon beside the remaining limit
        Activity collection = StoreRun.open(QuickCollectionActivity.class, new Intent().putExtra("fid", "1038").putExtra("fname", "秒刷"));
        // The icon beside the remaining limit starts the raise-limit screen.
        WalletRun.tap(collection.findViewById(R.id.iv_remain_limit_module_four));
        final QuickCollectionAddQuotaActivity screen = WalletRun.open(QuickCollectionAddQuotaActivity.class, StoreRun.nextStarted(collection));
        final TextView status = (TextView) screen.findViewById(R.id.tv_super_statue);
        // The certification status arrives from the server after the screen opens.
        assertTrue(WalletRun.until(() -> "已认证".equals(status.getText().toString())));
        // each row holds its label and its text and is tapped where it shows
        assertEquals(screen.findViewById(R.id.ll_comp_super), WalletRun.shown(status).getParent());
        TextView cards = WalletRun.shown((TextView) screen.findViewById(R.id.tv_amount_bankcard));
        // The bank card count is a number followed by "张".
        assertTrue(cards.getText().toString(), cards.getText().toString().matches("\\d+张"));
        // The count's parent is the row that is tapped, and that row leads to the add-card screen.
        assertEquals(screen.findViewById(R.id.ll_bankcard_auth), cards.getParent());
        WalletRun.tap(screen.findViewById(R.id.ll_bankcard_auth));
        assertEquals(com.gallatix.bank.module.store.StoreBankCardNewActivitySecond.class.getName(),
                StoreRun.nextStarted(screen).getComponent().getClassName());
    }

    /** From the home tile: finds the shop owner, picks one goods with its + and pays it. */
    private ServerState.Order payAShop(String fid, String tile, Class<? extends Activity> searchPage, Class<? extends Activity> shopPage) {
        // Gives OTHER one goods priced 50.00, so OTHER's shop lists one row.
        StoreRun.goods(server.state().member(OTHER), "50.00");
        // For "1001" no function is added, so that tile must already be on the home page; the
        // other fids need their tile added.
        if (!"1001".equals(fid)) server.state().functions.add(new ServerState.Function("02", fid, tile));
        Intent opened = WalletRun.tile(WalletRun.home(server, StoreRun.MOBILE), tile);
        assertEquals(searchPage.getName(), opened.getComponent().getClassName());
        Activity search = WalletRun.open(searchPage, opened);
        // The find-by-username button must be visible before the search is made.
        WalletRun.shown(search.findViewById(R.id.bt_module_page_wallet_findbyusername));
        WalletRun.type(search.findViewById(R.id.et_module_page_wallet_username), OTHER);
        WalletRun.tap(search.findViewById(R.id.tv_module_page_wallet_serach));
        Intent shop = StoreRun.nextStarted(search);
        assertEquals(shopPage.getName(), shop.getComponent().getClassName());

        Activity screen = WalletRun.open(shopPage, shop);
        final ListView list = (ListView) screen.findViewById(R.id.lv_module_pay_for_store_show_detail);
        // The goods arrive from the server; the wait is for the one row.
        assertTrue(WalletRun.until(() -> list.getChildCount() == 1));
        // the shop's header: its address, or that it has none
        assertTrue(WalletRun.shown((TextView) screen.findViewById(R.id.module_page_wallet_store_addr_messege)).getText().toString()
                .startsWith(screen.getString(R.string.main_shop_address)));
        // Tapping the row's + adds one goods, so the total shows its price.
        WalletRun.tap(list.getChildAt(0).findViewById(R.id.sys_if_can_add));
        assertEquals("50.00", WalletRun.shown((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value)).getText().toString());
        keyIn(screen, WalletRun.shown(screen.findViewById(R.id.tv_module_pay_for_store_sure)), "50.00");
        // The shop page ends at the checkout, billing 5000 fen from me to OTHER.
        ServerState.Order o = checkedOut(StoreRun.nextStarted(screen));
        assertEquals(5000L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payer);
        assertEquals(OTHER, o.payee);
        return o;
    }

    @Test
    public void payAShopForItsGoods() {
        // "1001" is the plain shopping tile, which payAShop adds no function for.
        payAShop("1001", "我要购物", WalletPaymentActivity.class, WalletPayForStoreActivity.class);
    }

    @Test
    public void quickOrderPaymentVariant() {
        payAShop("1035", "快捷支付", WalletPaymentActivityOEM002501.class, WalletPayForStoreActivityOEM002501.class);
    }

    @Test
    public void orderPaymentVariant() {
        payAShop("1036", "订单支付", WalletPaymentActivityOEM002502.class, WalletPayForStoreActivityOEM002502.class);
    }

    @Test
    public void theOrderPaymentPageOpenedFromTheMenuWithoutAShopStaysUp() {
        // the menu entry "2940" starts it with no shop owner
        StoreRun.login(server);
        // Opened with no intent extras, so there is no shop owner to load.
        WalletPayForStoreActivityOEM002502 page = StoreRun.open(WalletPayForStoreActivityOEM002502.class);
        HomeRun.idle(3);
        // After three idle rounds the page is still up and no shop goods were asked of the server.
        assertTrue(!page.isFinishing() && !server.calls().contains("getShopGoodsDetails"));
    }

    @Test
    public void pickARecentOrAPhoneContact() {
        StoreRun.login(server);
        WalletContactPersonActivity screen = StoreRun.open(WalletContactPersonActivity.class);
        ListView contacts = (ListView) screen.findViewById(R.id.module_page_wallet_contact_person_listview);
        // The view at adapter position 1 is clicked with position and id 1.
        View row = contacts.getAdapter().getView(1, null, contacts);
        contacts.performItemClick(row, 1, 1);
        // The picked number comes back with result code 1000 and the phoneNumber extra.
        assertEquals(1000, shadowOf(screen).getResultCode());
        assertEquals("10000000002", shadowOf(screen).getResultIntent().getStringExtra("phoneNumber"));

        // A contact of the phone's address book, picked through the local contact list.
        android.database.MatrixCursor phoneBook = new android.database.MatrixCursor(new String[] {
                "display_name", "data1", "photo_id", "contact_id" });
        // One address book row with a display name, the number in data1, photo id 0 and contact id
        // 1; the local list shows only this contact.
        phoneBook.addRow(new Object[] { "张三", "13700001111", 0L, 1L });
        // Set before the provider is registered so its query returns this cursor.
        PhoneBook.rows = phoneBook;
        // Registers PhoneBook under the contacts authority, so the app's contact queries reach it.
        org.robolectric.Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        WalletContactPersonActivity again = StoreRun.open(WalletContactPersonActivity.class);
        // This view starts the local contact list for a result.
        again.findViewById(R.id.module_page_more_version_information).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult local = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(WalletLocalContactPersonActivity.class.getName(), local.intent.getComponent().getClassName());
        WalletLocalContactPersonActivity book = StoreRun.open(WalletLocalContactPersonActivity.class, local.intent);
        ListView people = (ListView) book.findViewById(R.id.country_lvcountry);
        assertEquals(1, people.getAdapter().getCount());
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        // Hands the local list's result to the contact screen, which passes the number on with the
        // same result code 1000.
        shadowOf(again).receiveResult(local.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals(1000, shadowOf(again).getResultCode());
        assertEquals("13700001111", shadowOf(again).getResultIntent().getStringExtra("phoneNumber"));
    }

    /** The phone's address book (the contacts provider) with the rows a test puts in. */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; every query
         * returns this same cursor whatever the uri, projection, selection or order.
         */
        static android.database.Cursor rows;

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // No MIME type is given for any uri.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Inserts are ignored and give no uri back.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

}
