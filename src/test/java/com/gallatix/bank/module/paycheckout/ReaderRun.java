/*
 * Shared setup for the card-reader tests. memberWithReader logs the member in through StoreRun and
 * binds a default audio reader. Binding adds a device to the member's server-side device list and
 * sets JVM system properties that serve as the run's reader input. pair, found and pick drive
 * Robolectric's Bluetooth and dialog shadows: pair bonds one device and turns the adapter on,
 * found broadcasts the device once a receiver exists, and pick selects it from the reader dialog.
 * The system properties outlive the test, so clearInput has to run afterwards or the input leaks
 * into later tests.
 */
package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared setup of the card-reader job tests: a member logged in with a default audio reader bound
 * on the server, and the run's reader input (its PSAM and the card it reads).
 */
public final class ReaderRun {
    public static final String PSAM = "8800010000000009";
    public static final String PAN = "6222021234567890";
    /**
     * The keys are used by position: bindAudioReader sets the first three through INPUT[0..2], and
     * clearInput removes all four, so reordering them changes which value lands under which key.
     */
    private static final String[] INPUT = {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry", "mpos.pin"};

    private ReaderRun() {
    }

    /** The member of StoreRun logged in, with the reader bound and set as the run's input. */
    public static ServerState.Member memberWithReader(BankServer server) {
        ServerState.Member me = StoreRun.login(server);
        bindAudioReader(me, PSAM);
        return me;
    }

    /** The member's audio reader (i21) with that PSAM, his default, set as the run's input reading the card PAN. */
    public static void bindAudioReader(ServerState.Member me, String psam) {
        ServerState.Device reader = new ServerState.Device();
        reader.psamCode = psam;
        reader.deviceModel = "i21";
        reader.deviceType = "10";
        reader.deviceName = "i21";
        reader.isDefault = "1";
        // The reader goes straight into the member's device list in the server state, not through
        // any app screen, so it is already bound when the app first queries devices.
        me.devices.add(reader);
        // These properties are process-wide and stay set until clearInput; the KSN property takes
        // the same PSAM that was bound, the expiry is fixed at "2912", and no PIN property is set
        // here.
        System.setProperty(INPUT[0], psam);
        System.setProperty(INPUT[1], PAN);
        System.setProperty(INPUT[2], "2912");
    }

    /** A Bluetooth reader paired with the phone under that name (the name its SDK looks for), Bluetooth on. */
    public static BluetoothDevice pair(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice(address);
        shadowOf(paired).setName(name);
        // The bonded set is replaced by a one-element set, so after pairing this device is the
        // only bonded one, whatever was paired before.
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        adapter.enable();
        return paired;
    }

    /**
     * On the reader screen: the paired reader reports itself to the phone's Bluetooth discovery (ACTION_FOUND)
     * when foundByScan, and is picked in the screen's list of readers once the list shows it.
     */
    public static void pick(BluetoothDevice paired, boolean foundByScan) {
        if (foundByScan) found(paired);
        // Polls until the latest dialog exists and its bluetooth_list adapter holds exactly one
        // row; with no dialog, no adapter, or zero or two rows it keeps polling, and the assertion
        // fails if waitFor returns false.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = ShadowDialog.getLatestDialog() == null ? null
                        : (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }));
        ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list);
        // Clicking through performItemClick with the adapter's own view for row 0 fires the list's
        // item-click listener the way a tap would.
        picker.performItemClick(picker.getAdapter().getView(0, null, picker), 0, 0);
    }

    /** The paired reader reports itself to the phone's Bluetooth discovery (ACTION_FOUND) once the app listens for it. */
    public static void found(BluetoothDevice paired) {
        final Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        // A broadcast sent before the app registers a matching receiver would simply be lost, so
        // it waits until at least one receiver matches ACTION_FOUND.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(found).isEmpty();
            }
        }));
        // The device extra is put on the same intent only after the wait, so the receiver lookup
        // above matched on the action alone.
        RuntimeEnvironment.getApplication().sendBroadcast(found.putExtra(BluetoothDevice.EXTRA_DEVICE, paired));
    }

    /** Takes the run's reader input away again. */
    public static void clearInput() {
        // Also clears "mpos.pin", which nothing in this class sets.
        for (String k : INPUT) System.clearProperty(k);
    }
}
