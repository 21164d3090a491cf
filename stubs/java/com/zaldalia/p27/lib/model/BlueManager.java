// Stand-in for part of the P27 BLE reader SDK (BlueManager) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.emvswipe.EmvSwipeController;
import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.inter.BlueStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader and its Bluetooth link. Found readers are the phone's bonded Bluetooth devices (name filter
 * by prefix); the connected reader's serial is System property mpos.ksn and the card it reads is
 * mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2, mpos.card.icc ("true": chip card),
 * mpos.card.seq and mpos.card.icdata (field 55 hex). Answers are the SDK's result maps ("0000" result
 * code, then the reader's tags); no card gives the timeout code "0002".
 */
public class BlueManager {
    private final BlueStateListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DcBleDevice> devices = new ArrayList<DcBleDevice>();
    private List<String> nameFilter;
    private DcBleDevice connected;

    private BlueManager(BlueStateListener listener) {
        this.listener = listener;
    }

    public static BlueManager creatBlueManager(Context context, BlueStateListener listener) {
        return new BlueManager(listener);
    }

    public void setNameFilter(List<String> names) {
        this.nameFilter = names;
    }

    public void startDiscovery(long timeoutMs) {
        main.post(new Runnable() {
            public void run() {
                devices.clear();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && adapter.getBondedDevices() != null) {
                    for (BluetoothDevice d : adapter.getBondedDevices()) {
                        if (matches(d.getName())) devices.add(new DcBleDevice(d.getName(), d.getAddress(), 0));
                    }
                }
                if (!devices.isEmpty()) listener.scanDeviceState(1, null);
                listener.scanDeviceState(0, null);
            }
        });
    }

    private boolean matches(String name) {
        if (nameFilter == null || nameFilter.isEmpty()) return true;
        for (String n : nameFilter) if (name != null && n != null && name.startsWith(n)) return true;
        return false;
    }

    public void stopDiscovery() {
    }

    public List<DcBleDevice> getDeviceList() {
        return devices;
    }

    public void startConnect(final String address, long timeoutMs) {
        main.post(new Runnable() {
            public void run() {
                for (DcBleDevice d : devices) {
                    if (d.getAddress().equalsIgnoreCase(address)) {
                        connected = d;
                        listener.conDeviceState(1, d);
                        return;
                    }
                }
                listener.conDeviceState(0, null);
            }
        });
    }

    public void disconnectDevice() {
        if (connected == null) return;
        final DcBleDevice d = connected;
        connected = null;
        main.post(new Runnable() {
            public void run() {
                listener.conDeviceState(2, d);
            }
        });
    }

    public boolean isConnected() {
        return connected != null;
    }

    public Map<String, String> getDeviceInfo() {
        String ksn = prop("mpos.ksn");
        if (ksn == null) return code("0001");
        Map<String, String> m = code("0000");
        m.put("01", ksn);
        m.put("02", "01");
        m.put("07", ksn);
        return m;
    }

    /** Waits for a card: tag "01" tells a magnetic stripe (0x01) from a chip card (0x02). */
    public Map<String, String> startCSwiper(char cardType, int timeoutSeconds) {
        String pan = prop("mpos.card.pan");
        if (pan == null) return code("0002");
        Map<String, String> m = code("0000");
        m.put("01", String.valueOf("true".equals(prop("mpos.card.icc")) ? (char) 0x02 : (char) 0x01));
        return m;
    }

    /** The magnetic stripe card's data. */
    public Map<String, String> getCardNumber() {
        String pan = prop("mpos.card.pan");
        if (pan == null) return code("0002");
        String track2 = track2(pan);
        Map<String, String> m = code("0000");
        m.put("01", "00");
        m.put("04", randomHex(16));
        m.put("05", hex(pan));
        m.put("06", expiry());
        m.put("08", String.format("%02X", track2.length()));
        m.put("0A", hex(track2));
        return m;
    }

    /** The chip card's standard (PBOC) transaction data; the card asks for a PIN ("09"). */
    public Map<String, String> dealPBOCStandTrans(int transType, String amount) {
        String pan = prop("mpos.card.pan");
        if (pan == null) return code("0002");
        Map<String, String> m = code("0000");
        String ic = prop("mpos.card.icdata");
        m.put("55", ic == null ? "" : ic);
        m.put("twoMTEncData", hex(track2(pan)));
        m.put("cardSN", prop("mpos.card.seq") == null ? "01" : prop("mpos.card.seq"));
        m.put("cardNumber", hex(pan));
        m.put("expiredDate", expiry());
        m.put("random", randomHex(16));
        m.put("tradeResult", "09");
        return m;
    }

    public boolean loadWorkKey(int keyIndex, byte[] key, byte[] check) {
        return connected != null && key != null;
    }

    public Map<String, String> calcMac(int keyIndex, byte[] data, boolean flag) {
        if (connected == null) return code("0001");
        int x = 0;
        for (byte b : data) x = (x * 31 + b) & 0x7FFFFFFF;
        Map<String, String> m = code("0000");
        m.put("01", String.format("%08X", x));
        return m;
    }

    /** The PIN block the reader made from the PIN typed on the phone. */
    public Map<String, String> getPinBlock(byte[] pinBlock, int keyType) {
        if (connected == null) return code("0001");
        Map<String, String> m = code("0000");
        StringBuilder sb = new StringBuilder();
        for (byte b : pinBlock) sb.append(String.format("%02X", b));
        m.put("01", sb.toString());
        return m;
    }

    public void cancleTrans() {
    }

    public void onDestroy() {
        connected = null;
        devices.clear();
    }

    private static Map<String, String> code(String code) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("0000", code);
        return m;
    }

    /* The run's card input is read, and its fields written, as the EmvSwipe stand-in does it. */
    static String prop(String key) { return EmvSwipeController.prop(key); }
    private static String expiry() { return EmvSwipeController.expiry(); }
    private static String track2(String pan) { return EmvSwipeController.track2(pan); }
    private static String hex(String s) { return EmvSwipeController.hex(s); }
    private static String randomHex(int n) { return EmvSwipeController.randomHex(n); }
}
