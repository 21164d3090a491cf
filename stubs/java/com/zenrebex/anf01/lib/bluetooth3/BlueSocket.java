// Stand-in for part of the AnFu reader SDK (BlueSocket, the classic Bluetooth socket to the reader) that the
// tree lacks; the SDK drives a Bluetooth card reader, a device that can't be had here. Members are the ones
// the in-tree SDK parts (ConnectDevice, BlueManager) call.
package com.zenrebex.anf01.lib.bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;
import com.zenrebex.anf01.lib.util.AFPackageOrder;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

/**
 * Classic Bluetooth socket to the reader: it connects to a bonded device of that address, and the reader
 * on the other end answers the commands BlueManager sends ("AF/" frames, see AFPackageOrder). The card the
 * reader reads comes from the run's settings (System properties), never from this code:
 * mpos.ksn (the reader's KSN / serial), mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2 (optional;
 * else made as the EmvSwipe stand-in makes it, with the service code mpos.card.servicecode) and mpos.pin (the PIN typed on the reader's keypad). Without a card (mpos.card.pan) or a PIN (mpos.pin)
 * the reader refuses the command ("07"), which the SDK reports as a time-out. The reader always answers a
 * swipe as a magnetic stripe card (the chip transaction commands, 1C xx, are simply acknowledged).
 * <p>
 * Answer frame: 'A' 'F', two length bytes, the data, ETX (0x03) and an LRC (XOR of the length bytes, the data
 * and ETX). The data is '/', the command's two bytes, the sequence byte, a two-character status ("00" = done,
 * "07" = refused) and the answer's TLVs.
 */
public class BlueSocket {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String mac;
    private BluetoothDevice device;
    private boolean connected;
    private byte[] answer;

    public BlueSocket() {
        this.mac = null;
    }

    public BlueSocket(String mac, Context context) {
        this.mac = mac;
    }

    public BlueSocket(String mac, posReceived receiver) {
        this.mac = mac;
    }

    public boolean createConn(long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mac == null || adapter == null || adapter.getBondedDevices() == null) return false;
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            if (d.getAddress().equalsIgnoreCase(mac)) {
                device = d;
                connected = true;
            }
        }
        return connected;
    }

    public boolean isConnect() {
        return connected;
    }

    public void closeConn() {
        connected = false;
        answer = null;
    }

    public int getState() {
        return connected ? STATE_CONNECTED : STATE_NONE;
    }

    /** Sends one command frame; the reader's answer is then read with ReceiveData_StopFlg. */
    public synchronized int SendData(byte[] data, long timeout) {
        if (!connected || data == null) return 0;
        answer = data.length >= 9 && data[0] == 'A' && data[1] == 'F' && data[2] == '/' ? answer(data) : null;
        return data.length;
    }

    public synchronized byte[] ReceiveData_StopFlg() {
        byte[] a = answer;
        answer = null;
        return a;
    }

    public String getBlueName() {
        return device == null ? null : device.getName();
    }

    public String getBlueAddress() {
        return mac;
    }

    public int getBlueRssi() {
        return 0;
    }

    // ---- the reader ----

    private byte[] answer(byte[] frame) {
        int c1 = frame[3] & 0xFF, c2 = frame[4] & 0xFF;
        byte seq = frame[5];
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        String pan = prop("mpos.card.pan");
        if (c1 == 0xF1 && c2 == 0x01) {                 // device information
            String ksn = prop("mpos.ksn");
            if (ksn == null) return frame(c1, c2, seq, "07", null);
            tlv(tlv, 0x01, ksn.getBytes());
            tlv(tlv, 0x02, "01".getBytes());
            tlv(tlv, 0x06, "V1.0".getBytes());
            tlv(tlv, 0x07, ksn.getBytes());
        } else if (c1 == 0xD1 && c2 == 0x21) {          // wait for a card
            if (pan == null) return frame(c1, c2, seq, "07", null);
            tlv(tlv, 0x01, new byte[] {0x01});           // a magnetic stripe card
        } else if (c1 == 0xD1 && c2 == 0x22) {          // the magnetic stripe card's data
            if (pan == null) return frame(c1, c2, seq, "07", null);
            String expiry = EmvSwipeController.expiry();
            String track2 = EmvSwipeController.track2(pan);
            tlv(tlv, 0x01, new byte[] {0x00});
            tlv(tlv, 0x04, randomBytes(8));
            tlv(tlv, 0x05, pan.getBytes());
            tlv(tlv, 0x06, hex(expiry));
            tlv(tlv, 0x08, new byte[] {(byte) track2.length()});
            tlv(tlv, 0x0A, track2.getBytes());
        } else if (c1 == 0x1E && c2 == 0x21) {          // PIN typed on the reader's keypad
            String pin = prop("mpos.pin");
            if (pin == null) return frame(c1, c2, seq, "07", null);
            tlv(tlv, 0x01, hex(AFPackageOrder.getPinBlockNoPan(pin)));
            tlv(tlv, 0x02, randomBytes(8));
        } else if (c1 == 0x1A && c2 == 0x21) {          // PIN block of a PIN typed on the phone
            tlv(tlv, 0x01, firstValue(frame));
        } else if (c1 == 0x1E && c2 == 0x05) {          // MAC over the data sent
            byte[] in = firstValue(frame);
            int x = 0;
            for (byte b : in) x = (x * 31 + b) & 0x7FFFFFFF;
            tlv(tlv, 0x01, hex(String.format("%08X", x)));
        }
        // any other command (keys, display, cancel...) is simply done
        return frame(c1, c2, seq, "00", tlv.toByteArray());
    }

    private static byte[] frame(int c1, int c2, byte seq, String status, byte[] tlvs) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write('/');
        data.write(c1);
        data.write(c2);
        data.write(seq);
        data.write(status.charAt(0));
        data.write(status.charAt(1));
        if (tlvs != null) data.write(tlvs, 0, tlvs.length);
        byte[] d = data.toByteArray();
        byte[] out = new byte[d.length + 6];
        out[0] = 'A';
        out[1] = 'F';
        out[2] = (byte) (d.length >> 8);
        out[3] = (byte) d.length;
        System.arraycopy(d, 0, out, 4, d.length);
        out[4 + d.length] = 0x03;
        byte lrc = 0;
        for (int i = 2; i < out.length - 1; i++) lrc ^= out[i];
        out[out.length - 1] = lrc;
        return out;
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** The value of the first TLV of a command's payload (after the 8-byte head of the frame). */
    private static byte[] firstValue(byte[] frame) {
        int n = ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
        if (n < 2 || frame.length < 8 + n) return new byte[0];
        int i = 9, len = frame[9] & 0xFF;
        if (len == 0x81) len = frame[++i] & 0xFF;
        else if (len == 0x82) { len = ((frame[i + 1] & 0xFF) << 8) | (frame[i + 2] & 0xFF); i += 2; }
        i++;
        len = Math.max(0, Math.min(len, 8 + n - i));
        byte[] v = new byte[len];
        System.arraycopy(frame, i, v, 0, len);
        return v;
    }

    private static byte[] hex(String s) {
        String h = s.length() % 2 == 0 ? s : s + "F";
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String prop(String key) {
        return EmvSwipeController.prop(key);
    }
}
