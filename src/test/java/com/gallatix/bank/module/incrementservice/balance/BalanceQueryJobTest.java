/*
 * Runs the card balance query from its home tile through the reader screen, against the shared
 * BankServer with a member who has a bound reader. query issues a card with a known balance and
 * PIN, then opens the tile's screen and waits for hasDevices. It then taps query, builds the
 * MposPayActivity started for it and types the PIN on that screen's keyboard dialog. The outcome
 * is read on the server, as entries under balanceQueries in the member's extra map, and on the
 * screen's list. tearDown destroys the reader screen and clears reader input, so the next test
 * starts without them.
 */
package com.gallatix.bank.module.incrementservice.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.widget.ListView;
import android.widget.RadioButton;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.ReaderRun;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.bank.module.wallet.WalletRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxReaders;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Card balance query from its home tile: the query button opens the member's reader, which reads
 * the card and asks the server for its balance; back on the screen the query is listed with that
 * balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceQueryJobTest {

    private BankServer server;
    private ServerState.Member me;
    /**
     * Kept so tearDown can pause, stop and destroy the reader screen; it stays null when a test
     * never opens it.
     */
    private ActivityController<MposPayActivity> reading;
    /**
     * Kept so a test can pause and resume the query screen, which makes it show the new query.
     */
    private ActivityController<BalanceQueryActivity> controller;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        server.state().functions.add(new ServerState.Function("02", "1011", "余额查询"));
        me = ReaderRun.memberWithReader(server);
    }

    @After
    public void tearDown() {
        if (reading != null) reading.pause().stop().destroy();
        ReaderRun.clearInput();
    }

    /** From the home tile: 查询 opens the member's reader, which reads the card; its PIN is typed on the phone's keyboard. */
    private MposPayActivity query(String pin) {
        // The card holds balance 52300 and PIN 123456, so query("123456") succeeds and
        // query("654321") is refused.
        TxReaders.issueCard(server, ReaderRun.PAN, "工商银行", 52300, "123456");
        Intent started = WalletRun.tile(HomeRun.home(MainPageActivity.class), "余额查询");
        controller = Robolectric.buildActivity(BalanceQueryActivity.class, started).setup();
        final BalanceQueryActivity page = controller.get();
        // Waits for hasDevices; without a bound reader the query button opens the reader-type
        // dialog instead of the reader screen, as theReaderTypeDialogReadsAfterASwitch shows.
        assertTrue(WalletRun.until(() -> page.hasDevices));
        WalletRun.tap(page.findViewById(R.id.bt_query));
        Intent readerIntent = StoreRun.nextStarted(page);
        assertEquals(MposPayActivity.class.getName(), readerIntent.getComponent().getClassName());
        reading = Robolectric.buildActivity(MposPayActivity.class, readerIntent).setup();
        final MposPayActivity reader = reading.get();
        // The PIN can be typed only once pdView exists and its keyboard dialog is showing.
        assertTrue(WalletRun.until(() -> reader.pdView != null && reader.keybraodDialog.isShowing()));
        reader.pdView.getEditText().setText(pin);
        // After the PIN is set, this flow sends KEYCODE_CANCEL to pdView to hand it over; the loan
        // tests use the same pair of calls.
        reader.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        return reader;
    }

    @Test
    public void queryTheBalanceWithTheBoundReader() {
        query("123456");
        // The server records each successful query in the member's extra map under balanceQueries;
        // the first entry holds the balance as a string and the bank name.
        assertTrue(WalletRun.until(() -> me.extra.get("balanceQueries") != null));
        @SuppressWarnings("unchecked")
        Map<String, Object> query = ((List<Map<String, Object>>) me.extra.get("balanceQueries")).get(0);
        assertEquals("52300", query.get("balance"));
        assertEquals("工商银行", query.get("bankName"));

        // Pausing and resuming the query screen makes it list the query, which then shows as the
        // single row with the same balance.
        controller.pause().resume();
        final BalanceQueryActivity page = controller.get();
        final ListView list = (ListView) page.findViewById(R.id.list);
        assertTrue(WalletRun.until(() -> list.getChildCount() == 1));
        assertEquals("52300", page.balanceList.get(0).getBalance());
    }

    /** Without a reader, 查询 opens the reader-type dialog; after a switch the checked choice (written white) and the other (black) each read on their own background. */
    @Test
    public void theReaderTypeDialogReadsAfterASwitch() {
        // Clearing devices leaves the member without a reader, so 查询 opens the reader-type dialog
        // instead.
        me.devices.clear();
        Intent started = WalletRun.tile(HomeRun.home(MainPageActivity.class), "余额查询");
        BalanceQueryActivity page = Robolectric.buildActivity(BalanceQueryActivity.class, started).setup().get();
        HomeRun.idle(3);
        WalletRun.tap(page.findViewById(R.id.bt_query));
        Dialog types = ShadowDialog.getLatestDialog();
        // Tapping the Bluetooth choice changes which button is checked, so the loop measures a
        // checked and an unchecked choice.
        WalletRun.tap(types.findViewById(R.id.bluetooeth_switch));
        for (int id : new int[] {R.id.bluetooeth_switch, R.id.voice_switch}) {
            RadioButton choice = (RadioButton) types.findViewById(id);
            assertTrue(choice.getText() + (choice.isChecked() ? " (checked)" : ""),
                    HomeRun.contrast(choice.getCurrentTextColor(), ((ColorDrawable) choice.getBackground().getCurrent()).getColor()) >= 4.5);
        }
        assertEquals(Color.WHITE, ((RadioButton) types.findViewById(R.id.bluetooeth_switch)).getCurrentTextColor());
    }

    /** A wrong card PIN is refused: the reader screen shows the bank's refusal, no balance. */
    @Test
    public void aWrongCardPinShowsNoBalance() {
        query("654321");
        assertTrue(WalletRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误")));
        // The refusal dialog shows no balance line.
        assertFalse(HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额:"));
        // A refused PIN leaves no balanceQueries entry on the member.
        assertNull(me.extra.get("balanceQueries"));
    }
}
