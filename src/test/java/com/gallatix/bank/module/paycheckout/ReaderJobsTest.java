package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.ListView;

import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxReaders;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card reader screen opened by the binding and balance screens (parts P2/P3): the member's default
 * reader (an audio Aishua reader) reads the card of the run's input.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    private static final String PSAM = "8800010000000009";
    private static final String PAN = "6222021234567890";

    private BankServer server;
    private ServerState.Member me;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        me = StoreRun.login(server);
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

    @After
    public void tearDown() {
        for (String k : new String[] {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry"}) System.clearProperty(k);
    }

    private MposPayActivity openReader(int payType) {
        Intent intent = new Intent().putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(payType, "刷卡"));
        return Robolectric.buildActivity(MposPayActivity.class, intent).setup().get();
    }

    @Test
    public void readACardNumberForBinding() {
        final MposPayActivity reader = openReader(1);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        Intent result = shadowOf(reader).getResultIntent();
        assertEquals(PAN, result.getStringExtra(MposPayActivity.class.getSimpleName()));
        assertEquals(PSAM, result.getStringExtra("devicePasam"));
    }

    @Test
    public void anUnknownReaderIsBoundBeforeItReads() {
        System.setProperty("mpos.ksn", "8800010000000077");
        final MposPayActivity reader = openReader(1);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        assertEquals(2, me.devices.size());
        assertEquals("8800010000000077", me.devices.get(1).psamCode);
        assertEquals(PAN, shadowOf(reader).getResultIntent().getStringExtra(MposPayActivity.class.getSimpleName()));
    }

    @Test
    public void queryTheCardBalance() {
        TxReaders.issueCard(server, PAN, "工商银行", 52300);
        final MposPayActivity reader = openReader(3);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.pdView != null && reader.keybraodDialog.isShowing();
            }
        }));
        reader.pdView.getEditText().setText("123456");
        reader.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.extra.get("balanceQueries") != null;
            }
        }));
        @SuppressWarnings("unchecked")
        Map<String, Object> query = ((List<Map<String, Object>>) me.extra.get("balanceQueries")).get(0);
        assertEquals("52300", query.get("balance"));
        assertEquals("工商银行", query.get("bankName"));
    }

    /** A Bluetooth WisePad reader: found among the phone's paired devices, picked, connected, then it reads. */
    @Test
    public void readACardWithABluetoothReader() {
        me.devices.get(0).deviceModel = "B-M368";
        me.devices.get(0).deviceType = "20";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("WisePad 0009");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        final MposPayActivity reader = openReader(1);
        final ListView[] picker = new ListView[1];
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.deviceAdapter != null && reader.deviceAdapter.getCount() == 1;
            }
        }));
        picker[0] = (ListView) ShadowDialog.getLatestDialog().findViewById(com.gallatix.app.oem0123.R.id.bluetooth_list);
        picker[0].performItemClick(picker[0].getAdapter().getView(0, null, picker[0]), 0, 0);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.isFinishing();
            }
        }));
        assertEquals(PAN, shadowOf(reader).getResultIntent().getStringExtra(MposPayActivity.class.getSimpleName()));
        assertEquals(PSAM, shadowOf(reader).getResultIntent().getStringExtra("devicePasam"));
    }
}
