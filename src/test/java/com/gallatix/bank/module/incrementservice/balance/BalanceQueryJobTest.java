package com.gallatix.bank.module.incrementservice.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.Keyboard;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Card balance query: the query button opens the member's reader, which reads the card and asks
 * the server for its balance; back on the screen the query is listed with that balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceQueryJobTest {

    private static final String PSAM = "8800010000000009";
    private static final String PAN = "6222021234567890";

    private BankServer server;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        ServerState.Member me = StoreRun.login(server);
        ServerState.Device reader = new ServerState.Device();
        reader.psamCode = PSAM;
        reader.deviceModel = "i21";
        reader.deviceType = "10";
        reader.deviceName = "i21";
        reader.isDefault = "1";
        me.devices.add(reader);
        System.setProperty("mpos.ksn", PSAM);
        System.setProperty("mpos.card.pan", PAN);
        System.setProperty("mpos.card.expiry", "2912");
    }

    private ActivityController<MposPayActivity> reading;

    @After
    public void tearDown() {
        if (reading != null) reading.pause().stop().destroy();
        for (String k : new String[] {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry"}) System.clearProperty(k);
    }

    @Test
    public void queryTheBalanceWithTheBoundReader() {
        TxReaders.issueCard(server, PAN, "工商银行", 52300, "123456");
        ActivityController<BalanceQueryActivity> controller = Robolectric.buildActivity(BalanceQueryActivity.class).setup();
        final BalanceQueryActivity page = controller.get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.hasDevices;
            }
        }));
        page.findViewById(R.id.bt_query).performClick();
        Intent readerIntent = StoreRun.nextStarted(page);
        assertEquals(MposPayActivity.class.getName(), readerIntent.getComponent().getClassName());
        reading = Robolectric.buildActivity(MposPayActivity.class, readerIntent).setup();
        final MposPayActivity reader = reading.get();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.pdView != null && reader.keybraodDialog.isShowing();
            }
        }));
        reader.pdView.getEditText().setText("123456");
        reader.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().member(StoreRun.MOBILE).extra.get("balanceQueries") != null;
            }
        }));
        controller.pause().resume();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.balanceList.size() == 1;
            }
        }));
        assertEquals("52300", page.balanceList.get(0).getBalance());
    }
}
