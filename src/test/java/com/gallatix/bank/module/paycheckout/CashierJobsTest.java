package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.gallatix.bank.module.mainpage.HomeRun.seen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.pay.PayElcTicketPage;
import com.gallatix.bank.module.pay.PayElcTicketPageByMessage;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxReaders;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cashier (part P3): a bill opened as the app opens it, shown from the server, paid from the wallet balance. */
@RunWith(RobolectricTestRunner.class)
public class CashierJobsTest {

    private static final String PAYEE = "13900000001";

    private BankServer server;
    private ServerState.Member me;
    private ServerState.Member payee;
    private ServerState.Order bill;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        payee = server.state().addMember(PAYEE, "246810");
        payee.realName = "王掌柜";
        me = StoreRun.login(server);
        me.balance = 10000;
        bill = new ServerState.Order();
        bill.orderNo = server.state().nextId("O");
        bill.billNo = server.state().nextId("B");
        bill.payer = me.loginID;
        bill.payee = PAYEE;
        bill.transType = PayType.Pay.getTypeCode();
        bill.desc = "商户消费";
        bill.createTime = "20261215093000";
        bill.amount = 1234;
        bill.payAmount = 1234;
        server.state().orders.add(bill);
        CheckOutDispalyActivity.currentBill = null;
    }

    @After
    public void tearDown() {
        for (String k : new String[] {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry", "mpos.pin"}) System.clearProperty(k);
    }

    /** Opens the cashier for the bill as the ordering screens do and waits for the server's bill. */
    private CheckOutDispalyActivity openCashier() {
        Intent intent = new Intent().putExtra(CheckoutItem.class.getSimpleName(),
                new CheckoutItem(PayType.CheckoutTypePay, bill.billNo, bill.orderNo));
        final CheckOutDispalyActivity cashier = Robolectric.buildActivity(CheckOutDispalyActivity.class, intent).setup().get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CheckOutDispalyActivity.getCashierBody() != null
                        && bill.billNo.equals(CheckOutDispalyActivity.getCashierBody().getBillNo());
            }
        }));
        return cashier;
    }

    /** Chooses balance payment in the pay-type popup and types the pay password on the app's keyboard. */
    private void payFromBalance(CheckOutDispalyActivity cashier, String password) {
        choosePayType(cashier, "余额支付");
        cashier.pdView.getEditText().setText(password);
        cashier.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
    }

    /** Taps the cashier's pay button and, in the pay-type popup, the pay type called text. */
    private static void choosePayType(CheckOutDispalyActivity cashier, String text) {
        seen(cashier.findViewById(R.id.bt_module_switch_pay_style)).performClick();
        StoreRun.idle(1);
        seen(findButton(cashier.payTypePopup.getContentView(), text)).performClick();
    }

    /** The payment screen asks for the signature, the card PIN typed first where the phone's keyboard asks for it: the customer signs. */
    private static void sign(final AppBaseActivity pay, final String pin) {
        final Intent[] sign = new Intent[1];
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (pay.keybraodDialog != null && pay.keybraodDialog.isShowing()) {
                    pay.pdView.getEditText().setText(pin);
                    pay.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
                }
                sign[0] = shadowOf(pay).getNextStartedActivity();
                return sign[0] != null;
            }
        }));
        assertEquals(PaySignActivity.class.getName(), sign[0].getComponent().getClassName());
        shadowOf(pay).receiveResult(sign[0], Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "000024SITA0320018010,20;30,40;-1,-1;"));
    }

    /** The customer signs with the card's PIN, and the bill is paid. */
    private void signAndWaitForThePayment(AppBaseActivity pay) {
        sign(pay, "123456");
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(bill.status);
            }
        }));
    }

    private static Button findButton(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void payABillFromTheWalletBalance() {
        CheckOutDispalyActivity cashier = openCashier();
        // a bill to another member, not to the platform
        assertEquals("替他人支付", ((Button) seen(cashier.findViewById(R.id.bt_module_switch_pay_style))).getText().toString());
        assertEquals("RMB  12.34", ((TextView) seen(cashier.findViewById(R.id.checkout_billAmount))).getText().toString());
        assertEquals("12.34", ((TextView) seen(cashier.findViewById(R.id.tv_module_bills_really_pay_value))).getText().toString());

        payFromBalance(cashier, StoreRun.PASSWORD);

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(bill.status);
            }
        }));
        assertEquals(10000 - 1234, me.balance);
        assertEquals(1234, payee.balance);
    }

    @Test
    public void aWrongPayPasswordMovesNoMoney() {
        CheckOutDispalyActivity cashier = openCashier();
        payFromBalance(cashier, "000000");
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().contains("accountPayment");
            }
        }));
        StoreRun.idle(10);
        assertEquals("0", bill.status);
        assertEquals(10000, me.balance);
        assertEquals(0, payee.balance);
    }

    @Test
    public void aPaidBillOffersNoPayment() {
        bill.status = "1";
        CheckOutDispalyActivity cashier = openCashier();
        assertEquals(View.GONE, cashier.findViewById(R.id.bt_module_switch_pay_style).getVisibility());
    }

    /** Pays the bill with the audio card reader (Aishua) on the jack; answers the receipt page the app opens. */
    private Intent payWithTheCardReader() {
        final MposPayActivity pay = swipeAndSign("123456");
        final Intent[] ticket = new Intent[1];
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (ticket[0] == null) ticket[0] = shadowOf(pay).getNextStartedActivity();
                return "1".equals(bill.status) && ticket[0] != null;
            }
        }));
        return ticket[0];
    }

    /** The cashier's card payment with the audio reader: the card is swiped, the PIN typed on the app's keyboard, the slip signed. */
    private MposPayActivity swipeAndSign(String pin) {
        String pan = useTheAudioReader();

        CheckOutDispalyActivity cashier = openCashier();
        choosePayType(cashier, "刷卡支付");
        Intent toReader = shadowOf(cashier).getNextStartedActivity();
        assertEquals(MposPayActivity.class.getName(), toReader.getComponent().getClassName());

        final MposPayActivity pay = Robolectric.buildActivity(MposPayActivity.class, toReader).setup().get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.pdView != null && pay.keybraodDialog.isShowing();
            }
        }));
        assertEquals(pan, MposPayActivity.cardNo);
        sign(pay, pin);
        return pay;
    }

    /** A wrong card PIN is refused by the bank: nothing is charged, the bill stays unpaid. */
    @Test
    public void aWrongCardPinPaysNothing() {
        swipeAndSign("654321");
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().contains("mposPayment");
            }
        }));
        StoreRun.idle(10);
        assertEquals("0", bill.status);
        assertEquals(50000, card.balance);
        assertEquals(0, payee.balance);
    }

    private TxReaders.Card card;

    /** The member's audio reader (Aishua i21) on the jack, with a card of 500.00 yuan; answers the card number. */
    private String useTheAudioReader() {
        ReaderRun.bindAudioReader(me, "8800010000000001");
        card = TxReaders.issueCard(server, ReaderRun.PAN, "工商银行", 50000, "123456");
        return ReaderRun.PAN;
    }

    /**
     * Pays the bill with the member's Bluetooth reader of that model: the reader, paired with the phone under
     * pairedName, is found (by the phone's Bluetooth scan when foundByScan) and picked, the card is swiped, its PIN
     * typed on the reader's own keypad (the run's mpos.pin) or on the phone's keyboard where the screen shows it,
     * and the receipt signed.
     */
    private void payWithTheBluetoothReader(String model, String pairedName, boolean foundByScan) {
        String pan = useTheAudioReader();
        me.devices.get(0).deviceModel = model;
        me.devices.get(0).deviceType = "20";
        System.setProperty("mpos.pin", "123456");
        BluetoothDevice paired = ReaderRun.pair("00:11:22:33:44:66", pairedName);

        CheckOutDispalyActivity cashier = openCashier();
        choosePayType(cashier, "刷卡支付");
        ActivityController<MposPayActivity> payScreen =
                Robolectric.buildActivity(MposPayActivity.class, shadowOf(cashier).getNextStartedActivity()).setup();
        final MposPayActivity pay = payScreen.get();
        assertEquals(model, ((TextView) pay.findViewById(R.id.current_device)).getText().toString());
        ReaderRun.pick(paired, foundByScan);
        signAndWaitForThePayment(pay);
        assertEquals(pan, MposPayActivity.cardNo);
        assertEquals(50000 - 1234, card.balance);
        payScreen.pause().stop().destroy();
    }

    /** The AnFu G30 reader takes the PIN on its own keypad: the cashier sends the reader its key and pays. */
    @Test
    public void payABillWithTheBluetoothReadersKeypad() {
        payWithTheBluetoothReader("AnF_G30", "G30-0001", true);
    }

    /** The AnFu head reader: the PIN is typed on the phone and handed to the Bluetooth reader with the amount. */
    @Test
    public void payABillWithTheAnFuHeadReader() {
        payWithTheBluetoothReader("AnF_BH01", "AF-0001", true);
    }

    /** The receipt page saves the receipt as a picture named after the bill. */
    @Test
    public void saveTheReceipt() throws java.io.IOException {
        Intent ticket = payWithTheCardReader();
        assertEquals(PayElcTicketPage.class.getName(), ticket.getComponent().getClassName());
        PayElcTicketPage page = Robolectric.buildActivity(PayElcTicketPage.class, ticket).setup().visible().get();
        final java.io.File saved = new java.io.File(com.gallatix.bank.utils.file.AppStorage.getPicPath(), "ElcTicket" + bill.billNo + ".png");
        saved.delete();
        // a write that fails says so and leaves the button for another try
        java.io.File folder = saved.getParentFile(), away = new java.io.File(folder.getPath() + ".away");
        assertTrue(folder.renameTo(away));
        try {
            assertTrue(folder.createNewFile());
            page.mTitleBar.getRightBtn().performClick();
            assertTrue(StoreRun.waitFor(() -> "页面数据保存失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        } finally {
            folder.delete();
            away.renameTo(folder);
        }
        assertTrue(page.mTitleBar.getRightBtn().isClickable());
        page.mTitleBar.getRightBtn().performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return saved.length() > 0;
            }
        }));
        // (registering the picture with the gallery, MediaStore.insertImage, needs Android's image decoder,
        // which the test's legacy graphics lack: the page's last step, going home, is not checked here)
    }

    /** The card payment screen (business 7100) pays the cashier's bill with the reader: PIN, signature, receipt. */
    @Test
    public void payABillOnTheCardPaymentScreen() {
        useTheAudioReader();
        openCashier();
        // the reader is plugged into the headset jack
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG)
                .putExtra("state", 1).putExtra("microphone", 1));
        final com.gallatix.bank.module.pay.PayByCardActivity pay =
                Robolectric.buildActivity(com.gallatix.bank.module.pay.PayByCardActivity.class).setup().get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.pdView != null && pay.keybraodDialog != null && pay.keybraodDialog.isShowing();
            }
        }));
        pay.pdView.getEditText().setText("123456");
        pay.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        signAndWaitForThePayment(pay);
        assertEquals(50000 - 1234, card.balance);
        assertEquals(PayElcTicketPage.class.getName(), StoreRun.nextStarted(pay).getComponent().getClassName());
    }

    /** The reader reads the card of the run's input; the card is charged and the receipt shows the payment. */
    @Test
    public void payABillWithTheCardReader() {
        Intent ticket = payWithTheCardReader();
        assertEquals(PayElcTicketPage.class.getName(), ticket.getComponent().getClassName());
        assertEquals(50000 - 1234, card.balance);
        assertEquals(1234 - 7, payee.balance);
        assertEquals(10000, me.balance);
        PayElcTicketPage page = Robolectric.buildActivity(PayElcTicketPage.class, ticket).setup().get();
        String shown = texts(page.findViewById(R.id.elc_date_view));
        assertTrue(shown, shown.contains("王掌柜") && shown.contains("12.34") && shown.contains("622202******7890"));
    }

    /** A payee who gives receipts by SMS: after the card payment the app opens the SMS receipt page, which sends it. */
    @Test
    public void sendTheReceiptBySms() {
        payee.extra.put("receiptBySms", Boolean.TRUE);
        Intent ticket = payWithTheCardReader();
        assertEquals(PayElcTicketPageByMessage.class.getName(), ticket.getComponent().getClassName());
        PayElcTicketPageByMessage page = Robolectric.buildActivity(PayElcTicketPageByMessage.class, ticket).setup().get();
        ((EditText) seen(page.findViewById(R.id.getPhoneNum))).setText("13700001111");
        seen(page.findViewById(R.id.send_phone_number)).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TxReaders.smsSent(server).contains("13700001111");
            }
        }));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private ServerState.BankCard bindCard(String type, String no) {
        return StoreRun.card(server, me, type, no, "张三");
    }

    /**
     * A quick collection (the home page's 秒刷 tile) is paid at the cashier that it opens, by quick pay: the
     * collection's order reaches the cashier, a bound card pays, the wallet gets the amount less the fee.
     */
    @Test
    public void aQuickCollectionIsPaidAtTheCashier() {
        server.state().functions.add(new ServerState.Function("02", "1038", "秒刷"));
        server.state().functions.add(new ServerState.Function("02", "1048", "收款记录"));
        for (ServerState.Function f : server.state().functions) f.openMode = "1";
        me.certStatus = "1";
        me.superCertStatus = "1";
        bindCard("1", "6222020200112233445");
        bindCard("2", "6225880012345678");
        StoreRun.login(server);
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        Intent started = HomeRun.openFunction(home, "秒刷");
        assertEquals(QuickCollectionActivity.class.getName(), started.getComponent().getClassName());
        final Activity collecting = StoreRun.open(QuickCollectionActivity.class, started);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "6222020200112233445".equals(((TextView) collecting.findViewById(R.id.tv_quick_get_banknumber_module_four))
                        .getText().toString());
            }
        }));
        seen(collecting.findViewById(R.id.tv_quick_get_banknumber_module_four));
        // the collection's fee, labelled as such
        TextView fee = seen((TextView) collecting.findViewById(R.id.tv_quick_get_tip_de_module_four));
        assertEquals("手续费：2.00元", ((TextView) ((ViewGroup) fee.getParent()).getChildAt(0)).getText().toString() + fee.getText());
        StoreRun.tap(collecting.findViewById(R.id.et_amount_module_four));
        View keys = StoreRun.popup(collecting);
        for (int key : new int[] {R.id.keyboard_btn1, R.id.keyboard_btn0, R.id.keyboard_btn0}) StoreRun.tap(keys.findViewById(key));
        assertEquals("确认金额￥100", ((EditText) seen(keys.findViewById(R.id.m_money))).getText().toString());
        StoreRun.tap(keys.findViewById(R.id.keyboard_btn_conf));
        StoreRun.tap(collecting.findViewById(R.id.btn_quick_get_submit_module_four));

        Intent checkout = StoreRun.nextStarted(collecting);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        final ServerState.Order collected = server.state().orders.get(server.state().orders.size() - 1);
        final CheckOutDispalyActivity cashier = Robolectric.buildActivity(CheckOutDispalyActivity.class, checkout).setup().get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CheckOutDispalyActivity.getCashierBody() != null
                        && collected.billNo.equals(CheckOutDispalyActivity.getCashierBody().getBillNo());
            }
        }));
        choosePayType(cashier, "快捷支付");
        seen(findButton(cashier.ratePopup.getContentView(), "快捷支付到钱包余额")).performClick();
        assertTrue(BaseActivity.dialogShortCutPay.isShowing());
        HomeRun.press(BaseActivity.dialogShortCutPay.findViewById(R.id.dialog_multi_password));
        cashier.mPDViewForShortCut.getEditText().setText(StoreRun.PASSWORD);
        cashier.mPDViewForShortCut.onKey(Keyboard.KEYCODE_CANCEL, null);
        HomeRun.press(BaseActivity.dialogShortCutPay.findViewById(R.id.dialog_multi_pay));

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(collected.status);
            }
        }));
        // the fee stated, 2.00, is the fee charged
        assertEquals(10000 + 10000 - 200, me.balance);

        // the collection records (home tile) show the paying card's last digits
        Intent records = HomeRun.openFunction(home, "收款记录");
        Activity history = StoreRun.open(com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour.class, records);
        assertTrue(StoreRun.listShows(history, R.id.lv_wollet_history, 1));
        android.widget.ListView today = StoreRun.list(history, R.id.lv_wollet_history, 1);
        assertEquals("(尾号3445)", ((TextView) seen(today.getChildAt(0).findViewById(R.id.tv_get_money_history_cardnum_last))).getText().toString());
        // its detail names the paying card's bank and what arrived
        today.getChildAt(0).performClick();
        Activity detail = StoreRun.open(com.gallatix.bank.module.quickcollection.QuickCollectionHisteryDetailActivity.class, StoreRun.nextStarted(history));
        assertEquals("工商银行", ((TextView) seen(detail.findViewById(R.id.tv_get_money_history_detail_bankname))).getText().toString());
        assertEquals("98.00元", ((TextView) seen(detail.findViewById(R.id.tv_get_money_history_detail_recmoney))).getText().toString());
    }
}
