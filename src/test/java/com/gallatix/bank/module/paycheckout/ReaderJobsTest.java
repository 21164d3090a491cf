/*
 * Robolectric tests drive the card reader screen, MposPayActivity, against a server from StoreRun
 * whose member has one default reader. Each test opens the screen with a CodeOption and lets it
 * read the card the run supplies through system properties and ReaderRun. It then waits until the
 * screen is finishing and checks the card number, PSAM code and model in the result intent. The
 * cashier test also opens CheckOutDispalyActivity, chooses card payment, answers the signature
 * screen and checks the bill and card balance. The screen a test opens is kept in running so
 * tearDown can destroy it.
 */
package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PayElcTicketPage;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.module.paycheckout.detail.PayType;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The card reader screen opened by the binding screens and the cashier (parts P2/P3; the balance query is BalanceQueryJobTest):
 * the member's default reader (an audio Aishua reader, or the model a test gives it) reads the card of the run's input.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    private static final String PSAM = ReaderRun.PSAM;
    private static final String PAN = ReaderRun.PAN;

    private BankServer server;
    private ServerState.Member me;

    /**
     * Runs once for the class, before any test builds an activity; setUp then takes a started
     * server from StoreRun.
     */
    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        // Reassigned before every test; tests edit me.devices.get(0) in place and read me.devices
        // back after the screen finishes.
        me = ReaderRun.memberWithReader(server);
    }

    /** The reader screen of the test; closed after it, which lets its reader go (as leaving the screen does). */
    private ActivityController<MposPayActivity> running;

    @After
    public void tearDown() {
        // Pause, stop and destroy follow the lifecycle order; a test that already destroyed its
        // screen sets running to null so this skips it.
        if (running != null) running.pause().stop().destroy();
        // Called after every test, even one whose screen was already closed.
        ReaderRun.clearInput();
    }

    private MposPayActivity openReader(int payType) {
        // The extra is keyed by the screen's simple class name, the same key the result intent
        // uses for the card number.
        Intent intent = new Intent().putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(payType, "刷卡"));
        // setup() takes the activity through create, start and resume, so the read begins here;
        // running is stored first so tearDown can close the screen even if a later assertion
        // fails.
        running = Robolectric.buildActivity(MposPayActivity.class, intent).setup();
        return running.get();
    }

    @Test
    public void readACardNumberForBinding() {
        final MposPayActivity reader = openReader(1);
        // The read finishes asynchronously; the assertion fails if waitFor returns false because
        // the screen never began finishing.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        Intent result = shadowOf(reader).getResultIntent();
        assertEquals(PAN, result.getStringExtra(MposPayActivity.class.getSimpleName()));
        // The PSAM code comes back under the key devicePasam, spelled as the screen writes it.
        assertEquals(PSAM, result.getStringExtra("devicePasam"));
    }

    @Test
    public void anUnknownReaderIsBoundBeforeItReads() {
        // A reader serial the member has not registered, set before the screen opens.
        System.setProperty("mpos.ksn", "8800010000000077");
        final MposPayActivity reader = openReader(1);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        // One default device from setUp plus the newly bound one gives 2, the new one appended at
        // index 1.
        assertEquals(2, me.devices.size());
        assertEquals("8800010000000077", me.devices.get(1).psamCode);
        assertEquals(PAN, shadowOf(reader).getResultIntent().getStringExtra(MposPayActivity.class.getSimpleName()));
    }

    /**
     * Reads the card number with the member's default reader of that model; a Bluetooth reader is first
     * found among the phone's paired devices (named as the reader's SDK looks for it) and picked.
     */
    private Intent readWith(String model, String pairedName) {
        return readWith(model, pairedName, false);
    }

    /** foundByScan: the reader reports itself to the phone's Bluetooth discovery (ACTION_FOUND) as well. */
    private Intent readWith(String model, String pairedName, boolean foundByScan) {
        me.devices.get(0).deviceModel = model;
        // A null pairedName marks a reader with nothing to pair, type 10; otherwise type 20. For
        // example, readWith("D-P27", "DMPOS-0009") sets type 20 and pairs a device.
        me.devices.get(0).deviceType = pairedName == null ? "10" : "20";
        // Pairing happens before the screen opens, and every model uses the same fixed address.
        BluetoothDevice paired = pairedName == null ? null : ReaderRun.pair("00:11:22:33:44:55", pairedName);
        final MposPayActivity reader = openReader(1);
        // The pick happens only after setup, once the screen is showing.
        if (paired != null) ReaderRun.pick(paired, foundByScan);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        Intent result = shadowOf(reader).getResultIntent();
        assertEquals(PAN, result.getStringExtra(MposPayActivity.class.getSimpleName()));
        // The model written into the member's device must come back unchanged in the result.
        assertEquals(model, result.getStringExtra("deviceModel"));
        return result;
    }

    @Test
    public void readWithTheEmvAudioReader() {
        assertEquals(PSAM, readWith("MI-1210", null).getStringExtra("devicePasam"));
    }

    @Test
    public void readWithTheNewlandAudioReader() {
        assertEquals(PSAM, readWith("X-ME11", null).getStringExtra("devicePasam"));
    }

    @Test
    public void readWithTheAishuaI21vAudioReader() {
        // This model's test checks only the card number and model, not the PSAM code.
        readWith("i21-v", null);
    }

    @Test
    public void readWithTheAishuaBluetoothReader() {
        readWith("A-MPos", "MPOS-0009");
    }

    @Test
    public void readWithTheAishuaI21bvBluetoothReader() {
        readWith("i21-b-v", "MPOS-0009");
    }

    @Test
    public void readWithWisePadBluetoothReaders() {
        assertEquals(PSAM, readWith("B-M368", "WisePad 0009").getStringExtra("devicePasam"));
    }

    @Test
    public void readWithTheWisePadM188() {
        readWith("B-M188", "WisePad 0009");
    }

    @Test
    public void readWithTheWisePadM380() {
        readWith("B-M380", "WisePad 0009");
    }

    @Test
    public void readWithTheWisePadM361() {
        readWith("B-M361", "WisePad 0009");
    }

    @Test
    public void readWithTheP27BluetoothReader() {
        assertEquals(PSAM, readWith("D-P27", "DMPOS-0009").getStringExtra("devicePasam"));
    }

    @Test
    public void readWithTheZftBluetoothReader() {
        // One of the two models read with foundByScan set, so discovery also reports the reader.
        assertEquals(PSAM, readWith("Z-QPos", "ZFT-0009", true).getStringExtra("devicePasam"));
    }

    /**
     * Pays a bill of 12.34 at the cashier (刷卡支付) with the member's Z-QPos reader, the card's PIN typed on the
     * reader's keypad: the first time the reader is picked in the screen's list, the next time the screen
     * connects the reader it used last by itself.
     */
    @Test
    public void payTwiceWithTheSameZftReader() {
        // The card starts with balance 50000 and PIN 123456; each payment below takes 1234, the
        // bill of 12.34.
        TxReaders.Card card = TxReaders.issueCard(server, PAN, "工商银行", 50000, "123456");
        // The PIN entered on the reader's keypad matches the card's PIN.
        System.setProperty("mpos.pin", "123456");
        me.devices.get(0).deviceModel = "Z-QPos";
        me.devices.get(0).deviceType = "20";
        BluetoothDevice paired = ReaderRun.pair("00:11:22:33:44:55", "ZFT-0009");
        // The first payment picks the reader in the screen's list.
        payAtTheCashier(paired, true);
        // The second payment only reports the reader as found, so the screen must connect the
        // reader it used last without a pick.
        payAtTheCashier(paired, false);
        // Two bills of 1234 each: 50000 - 2 * 1234 = 47532.
        assertEquals(50000 - 2 * 1234, card.balance);
    }

    /** A new bill paid at the cashier with the reader; picked in the reader screen's list, else only found by its scan. */
    private void payAtTheCashier(BluetoothDevice paired, boolean pick) {
        // Each call adds its own order, so the two payments carry different bill numbers.
        final ServerState.Order bill = server.state().addOrder(me.loginID, null, PayType.Pay.getTypeCode(), 1234, "商户消费");
        CheckOutDispalyActivity cashier = StoreRun.open(CheckOutDispalyActivity.class, new Intent().putExtra(
                CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, bill.billNo, bill.orderNo)));
        // The cashier body is read statically, so the wait compares bill numbers rather than only
        // waiting for a body to exist.
        assertTrue(StoreRun.waitFor(() -> bill.billNo.equals(CheckOutDispalyActivity.getCashierBody().getBillNo())));
        StoreRun.tap(cashier.findViewById(R.id.bt_module_switch_pay_style));
        StoreRun.tap(cashier.payTypePopup.getContentView(), "刷卡支付");
        // The reader screen is built from the intent the cashier started, not through openReader,
        // so it carries the cashier's payment option.
        running = Robolectric.buildActivity(MposPayActivity.class, StoreRun.nextStarted(cashier)).setup();
        if (pick) ReaderRun.pick(paired, true); else ReaderRun.found(paired);
        // After the read the screen starts the signature screen, which Robolectric does not run;
        // its result is fed back by hand below.
        Intent sign = StoreRun.nextStarted(running.get());
        assertEquals(PaySignActivity.class.getName(), sign.getComponent().getClassName());
        // The result key and signature string are passed exactly as given.
        shadowOf(running.get()).receiveResult(sign, Activity.RESULT_OK,
                new Intent().putExtra("get pay sign intent key", "000024SITA0320018010,20;30,40;-1,-1;"));
        assertEquals(PayElcTicketPage.class.getName(), StoreRun.nextStarted(running.get()).getComponent().getClassName());
        // The bill's status is checked only after the receipt page has been started.
        assertEquals("1", bill.status);
        // Closed here and running cleared, so the second payment builds a new screen and tearDown
        // does not destroy this one again.
        running.pause().stop().destroy();
        running = null;
    }

    @Test
    public void readWithTheAnFuG30BluetoothReader() {
        assertEquals(PSAM, readWith("AnF_G30", "G30-0009", true).getStringExtra("devicePasam"));
    }

    /** The reader screen's 更换刷卡设备 opens the reader-type dialog: its title and both switches are written in another colour than its own; its button closes it. */
    @Test
    public void theReaderTypeDialogIsReadable() {
        // mpos.card.pan is cleared before the screen opens; the test later requires that the
        // screen is still not finishing.
        System.clearProperty("mpos.card.pan");
        MposPayActivity reader = openReader(1);
        StoreRun.tap(reader.findViewById(R.id.change_devices));
        RadioGroup kinds = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.device_switch);
        // The radio group's parent is the dialog's content view, whose solid background colour
        // each text colour is compared against.
        ViewGroup dialog = (ViewGroup) kinds.getParent();
        int background = ((ColorDrawable) dialog.getBackground()).getColor();
        // The title (first child) and both switches; StoreRun.seen is applied to each before its
        // text colour is read.
        for (View text : new View[] {dialog.getChildAt(0), kinds.findViewById(R.id.bluetooeth_switch), kinds.findViewById(R.id.voice_switch)}) {
            assertNotEquals(background, ((TextView) StoreRun.seen(text)).getCurrentTextColor());
        }
        // its button's word is true here, where it closes, and in the cashier, which goes on to the card payment with the type chosen before
        TextView skip = StoreRun.seen((TextView) dialog.findViewById(R.id.alertview_btn));
        assertEquals("暂不选择", skip.getText().toString());
        StoreRun.tap(skip);
        // The button closes only the dialog: it is no longer showing while the reader screen stays
        // open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !reader.isFinishing());
    }

    /** The reader screen's "刷卡设备常见问题" link opens the help page in the app's web view. */
    @Test
    public void theTroubleLinkOpensTheHelpPage() {
        MposPayActivity reader = openReader(1);
        android.widget.TextView link = (android.widget.TextView) reader.findViewById(com.gallatix.app.oem0123.R.id.trouble_link);
        assertEquals("刷卡设备常见问题", link.getText().toString());
        link.performClick();
        // The click must start the web view activity, whose intent carries the url and title
        // extras.
        Intent help = shadowOf(reader).getNextStartedActivity();
        assertEquals(com.gallatix.bank.module.incrementservice.CommonWebViewActivity.class.getName(), help.getComponent().getClassName());
        com.gallatix.bank.module.incrementservice.CommonWebViewActivity page =
                Robolectric.buildActivity(com.gallatix.bank.module.incrementservice.CommonWebViewActivity.class, help).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(com.gallatix.app.oem0123.R.id.webview);
        // The page loads exactly the url taken from the intent.
        assertEquals(help.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertEquals("常见问题", help.getStringExtra("title"));
    }

    /** A chip card (the run's mpos.card.icc, with its IC data) read with the D-P27 reader. */
    @Test
    public void readAChipCard() {
        // Both properties are set only for this read and are cleared in finally even if it fails,
        // so they do not carry into later tests.
        System.setProperty("mpos.card.icc", "true");
        System.setProperty("mpos.card.icdata", "9F2608A1B2C3D4E5F60718");
        try {
            assertEquals(PSAM, readWith("D-P27", "DMPOS-0009").getStringExtra("devicePasam"));
        } finally {
            System.clearProperty("mpos.card.icc");
            System.clearProperty("mpos.card.icdata");
        }
    }

    /** A chip card read with the WisePad B-M368 reader. */
    @Test
    public void readAChipCardWithTheWisePad() {
        System.setProperty("mpos.card.icc", "true");
        System.setProperty("mpos.card.icdata", "9F2608A1B2C3D4E5F60718");
        try {
            // This chip read checks the card number and model but not the PSAM code.
            readWith("B-M368", "WisePad 0009");
        } finally {
            System.clearProperty("mpos.card.icc");
            System.clearProperty("mpos.card.icdata");
        }
    }
}
