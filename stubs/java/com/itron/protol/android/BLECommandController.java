// Stand-in for the itron card-reader SDK (BLECommandController): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.protol.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.itron.android.bluetooth.DeviceInfo;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.android.ftf.Util;

/**
 * The Bluetooth reader. Found readers are the phone's bonded Bluetooth devices; the connected reader's
 * serial is System property mpos.ksn and the card it reads comes from the mpos.card.* properties (see
 * CSwiper). Commands answer synchronously, as the SDK's blocking calls do.
 */
public class BLECommandController {
    private static BLECommandController instance;
    private CommunicationListener listener;
    private String connected;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BLECommandController(CommunicationListener listener) {
        this.listener = listener;
    }

    public static BLECommandController GetInstance(Context context, CommunicationListener listener) {
        if (instance == null) instance = new BLECommandController(listener);
        instance.listener = listener;
        return instance;
    }

    public CommunicationListener getlistener() {
        return listener;
    }

    public void searchDevices(final DeviceSearchListener searchListener) {
        main.post(new Runnable() {
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && adapter.getBondedDevices() != null) {
                    for (BluetoothDevice d : adapter.getBondedDevices()) {
                        searchListener.discoverOneDevice(new DeviceInfo(d.getName(), d.getAddress()));
                    }
                }
                searchListener.discoverComplete();
            }
        });
    }

    public void stopSearchDevices() {
    }

    /** 0 when a bonded reader has that address, else -1. */
    public int openDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                if (d.getAddress().equalsIgnoreCase(address)) {
                    connected = address;
                    return 0;
                }
            }
        }
        return -1;
    }

    public CommandReturn getKsnI21() {
        CommandReturn cr = new CommandReturn();
        String ksn = Util.prop("mpos.ksn");
        if (connected == null || ksn == null) {
            cr.Return_Result = 1;
            cr.Return_RecvData = new byte[] {0x0A};
            return cr;
        }
        cr.Return_Result = 0;
        cr.ksn = Util.hexToBytes(ksn);
        cr.Return_TerSerialNo = Util.hexToBytes(ksn);
        cr.Return_TerVersion = "1.0".getBytes();
        return cr;
    }

    /** Reads the card: the card number comes back as digit characters and the track in PSAMTrack, as the reader sends them. */
    public CommandReturn statEmvSwiperI21(byte mode, byte[] cardTypes, byte[] random, String amount, byte[] macData,
                                         int timeout, TransactionInfo info) {
        CommandReturn cr = new CommandReturn();
        String pan = Util.prop("mpos.card.pan");
        String ksn = Util.prop("mpos.ksn");
        if (connected == null || ksn == null || pan == null) {
            cr.Return_Result = 1;
            cr.Return_RecvData = new byte[] {0x0B};
            return cr;
        }
        boolean icc = "true".equals(Util.prop("mpos.card.icc"));
        String track2 = Util.track2(pan);
        cr.Return_Result = 0;
        cr.Return_CardNo = pan.getBytes();
        cr.Return_PAN = pan.getBytes();
        cr.Return_PSAMNo = Util.hexToBytes(ksn);
        cr.Return_PSAMTrack = track2.getBytes();
        cr.Return_PSAMRandom = Util.hexToBytes(Util.randomHex(16));
        // the PIN typed on the reader's keypad (mpos.pin), as a PIN block with the card number
        String pin = Util.prop("mpos.pin");
        cr.Return_PSAMPIN = pin == null ? null : Util.hexToBytes(Util.pinBlock(pin, pan));
        cr.trackLengths = new byte[] {0, (byte) track2.length(), 0};
        cr.cardexpiryDate = Util.expiry().getBytes();
        cr.CardType = icc ? 1 : 0;
        String seq = Util.prop("mpos.card.seq");
        String ic = Util.prop("mpos.card.icdata");
        cr.CardSerial = icc && seq != null ? Util.hexToBytes(seq) : null;
        cr.emvDataInfo = icc && ic != null ? Util.hexToBytes(ic) : null;
        return cr;
    }

    public void Get_CommExit() {
        connected = null;
    }

    public void release() {
        connected = null;
        instance = null;
    }
}
