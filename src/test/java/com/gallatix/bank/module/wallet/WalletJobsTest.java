package com.gallatix.bank.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayActivity;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayHistoryActivity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.bank.module.wallettransfer.WalletTransferDetailsActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The wallet, quick-collection, transfer and repayment jobs (part P5) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private static final String OTHER = "13900000002";

    private BankServer server;
    private ServerState.Member me;

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        server.state().addMember(OTHER, "135790");
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
    }

    @BeforeClass
    public static void serverFirst() {
        BankServer.shared();
    }

    private ServerState.BankCard card(String type, String no) {
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = server.state().nextId("C");
        c.cardNo = no;
        c.cardHolder = "王小明";
        c.bankNo = "102";
        c.bankName = "工商银行";
        c.cardType = type;
        me.bankCards.add(c);
        return c;
    }

    private ServerState.Order order(String payer, String payee, long fen, String status) {
        ServerState.Order o = new ServerState.Order();
        o.orderNo = server.state().nextId("O");
        o.billNo = server.state().nextId("B");
        o.payer = payer;
        o.payee = payee;
        o.amount = fen;
        o.payAmount = fen;
        o.status = status;
        o.desc = "商品购买";
        o.createTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        server.state().orders.add(o);
        return o;
    }

    /** Types an amount on the app's amount keyboard that the tap on the field opens. */
    private static void keyIn(Activity screen, View field, String yuan) {
        field.performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) keys.findViewById(R.id.m_money)).setText("确认金额￥" + yuan);
        keys.findViewById(R.id.keyboard_btn_conf).performClick();
    }

    /** The server's order behind the bill that the checkout screen was opened with. */
    private ServerState.Order checkedOut(Intent checkout) {
        assertNotNull("no checkout opened", checkout);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        for (ServerState.Order o : server.state().orders) {
            if (item.getItemName().equals(o.billNo) || item.getItemName().equals(o.orderNo)) {
                return o;
            }
        }
        throw new AssertionError("the checkout's bill is no order of the server");
    }

    /** Logs in with a bound debit card and collects that many yuan on the quick-collection screen. */
    private ServerState.Order collect(String yuan) {
        card("1", "6222020200112233445");
        StoreRun.login(server);
        final QuickCollectionActivity screen = StoreRun.open(QuickCollectionActivity.class,
                new Intent().putExtra("fid", "1038").putExtra("fname", "秒刷"));
        final TextView bankNumber = (TextView) screen.findViewById(R.id.tv_quick_get_banknumber_module_four);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "6222020200112233445".equals(bankNumber.getText().toString());
            }
        }));
        keyIn(screen, screen.findViewById(R.id.et_amount_module_four), yuan);
        screen.findViewById(R.id.btn_quick_get_submit_module_four).performClick();
        return checkedOut(StoreRun.nextStarted(screen));
    }

    @Test
    public void quickCollectionChargesACardToTheBoundDebitCard() {
        ServerState.Order o = collect("100");
        assertEquals(10000L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payee);
        assertEquals("0", o.status);
    }

    @Test
    public void quickCollectionRecordsListTheCollection() {
        collect("88");
        QuickCollectionRecodeActivity_modulefour records = StoreRun.open(QuickCollectionRecodeActivity_modulefour.class);
        assertTrue("calls " + server.calls(), StoreRun.listShows(records, R.id.lv_wollet_history, 1));
    }

    @Test
    public void pendingBillsAreListedAndOneIsDeleted() {
        ServerState.Order first = order(StoreRun.MOBILE, OTHER, 1200, "0");
        order(StoreRun.MOBILE, OTHER, 3400, "0");
        order(StoreRun.MOBILE, OTHER, 5600, "1");
        StoreRun.login(server);
        WalletBillActivity screen = StoreRun.open(WalletBillActivity.class);
        final ListView bills = (ListView) screen.findViewById(R.id.clv_wallet_bill_value);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bills.getAdapter() != null && bills.getAdapter().getCount() == 2;
            }
        }));
        int row = first.billNo.equals(((com.gallatix.bank.widget.entity.BillPullEntity) bills.getAdapter().getItem(0))
                .getBillNumber()) ? 0 : 1;
        bills.getOnItemLongClickListener().onItemLongClick(bills, null, row, row);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_right).performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bills.getAdapter().getCount() == 1;
            }
        }));
        assertEquals("2", first.status);
    }

    @Test
    public void transactionHistoryShowsTheIncome() {
        order(OTHER, StoreRun.MOBILE, 5000, "1");
        order(OTHER, StoreRun.MOBILE, 700, "0");
        StoreRun.login(server);
        final WalletBillHisteryActivity screen = StoreRun.open(WalletBillHisteryActivity.class);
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
    public void transferToAnotherWalletOpensTheCheckout() {
        me.balance = 100000;
        StoreRun.login(server);
        final WalletTransferDetailsActivity screen = StoreRun.open(WalletTransferDetailsActivity.class,
                new Intent().putExtra("phone", OTHER));
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) screen.findViewById(R.id.balance)).getText().toString().startsWith("1000.00");
            }
        }));
        ((EditText) screen.findViewById(R.id.amount)).setText("20");
        ((EditText) screen.findViewById(R.id.amountAck)).setText("20");
        ((EditText) screen.findViewById(R.id.remarks)).setText("还饭钱");
        screen.findViewById(R.id.submit).performClick();

        ServerState.Order o = checkedOut(StoreRun.nextStarted(screen));
        assertEquals(2000L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payer);
        assertEquals(OTHER, o.payee);
        assertEquals("还饭钱", o.desc);
    }

    @Test
    public void creditCardRepaymentAndItsHistory() {
        ServerState.BankCard credit = card("2", "6225880011223344");
        StoreRun.login(server);
        final CreditCardRepayActivity screen = StoreRun.open(CreditCardRepayActivity.class, new Intent()
                .putExtra("cardType", "02").putExtra("cardNumber", credit.cardNo).putExtra("cardName", credit.cardHolder)
                .putExtra("orgNo", credit.bankNo).putExtra("cardSeq", credit.cardSeq));
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "100.00元起还".equals(String.valueOf(((TextView) screen.findViewById(R.id.repayamount01)).getHint()));
            }
        }));
        keyIn(screen, screen.findViewById(R.id.repayamount01), "200");
        screen.findViewById(R.id.submit01).performClick();

        ServerState.Order o = checkedOut(StoreRun.nextStarted(screen));
        assertEquals(20100L, o.payAmount);

        CreditCardRepayHistoryActivity history = StoreRun.open(CreditCardRepayHistoryActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.list);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }));
    }
}
