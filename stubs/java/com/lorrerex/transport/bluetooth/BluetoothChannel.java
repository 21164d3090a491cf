// Stand-in for part of the ZFT Bluetooth reader SDK (BluetoothChannel) that the tree lacks; the SDK drives a
// Bluetooth card reader, a device that can't be had here. Members are the ones the in-tree SDK parts call.
package com.lorrerex.transport.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;
import com.zalratec.device.bluetooth.core.BluetoothState;
import com.zalratec.device.bluetooth.core.DevicePicker;

import java.io.ByteArrayOutputStream;

/**
 * The command channel to the reader, and the reader's answers. It links to a paired (bonded) device.
 * The reader answers its commands from the run's input: serial and PSAM id = System property mpos.ksn
 * (hex), the card = mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2, the PIN typed on its keypad =
 * mpos.pin, answered as its PIN block (plain) and 8 random bytes. Answers end with the status word 9000; no
 * card gives 8027 (swipe timeout), an unknown command 6D00.
 */
public class BluetoothChannel {
    private static final java.util.Random RANDOM = new java.util.Random();
    private boolean open;

    public boolean start(Context context, Object[] ext) {
        return true;
    }

    /** Links to the device when the phone is paired with it. */
    public boolean checkDevice(BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        open = device != null && adapter != null && adapter.getBondedDevices() != null && adapter.getBondedDevices().contains(device);
        BluetoothState.connected = open;
        DevicePicker.linked = open;
        return open;
    }

    public int exchange(byte[] cmd, int cmdLength, byte[] response, int timeoutMs) {
        if (!open || cmd == null || cmdLength < 2) return -1;
        byte[] answer = answer(cmd[0] & 0xFF, cmd[1] & 0xFF);
        System.arraycopy(answer, 0, response, 0, Math.min(answer.length, response.length));
        return answer.length;
    }

    private byte[] answer(int cla, int ins) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String ksn = prop("mpos.ksn");
        String pan = prop("mpos.card.pan");
        if (cla == 0xFE && ins == 0x01) {
            if (ksn == null) return sw(out, 0x6A, 0x82);
            frame(out, 0x06, bytes(ksn));
        } else if (cla == 0xF0 && ins == 0xB0) {
            if (ksn == null) return sw(out, 0x6A, 0x82);
            byte[] b = bytes(ksn);
            out.write(b, 0, b.length);
        } else if (cla == 0xF0 && ins == 0xE7) {
            if (pan == null) return sw(out, 0x80, 0x27);
            String expiry = EmvSwipeController.expiry();
            String track2 = EmvSwipeController.track2(pan);
            out.write(0x00);
            frame(out, 0x01, bcd(pan));
            frame(out, 0x02, bcd(track2.replace('=', 'D')));
            frame(out, 0x03, bcd(expiry));
            frame(out, 0x04, new byte[] {0x00});
            frame(out, 0x05, new byte[] {0x00});
        } else if (cla == 0xF0 && ins == 0xE8) {
            String pin = prop("mpos.pin");
            if (pin == null) return sw(out, 0x80, 0x05);
            StringBuilder block = new StringBuilder(String.format("0%X", pin.length())).append(pin);
            while (block.length() < 16) block.append('F');
            byte[] b = bytes(block.append(String.format("%016X", RANDOM.nextLong())).toString());
            out.write(b, 0, b.length);
        } else if (!(cla == 0xF0 && ins == 0xD4)) {
            return sw(out, 0x6D, 0x00);
        }
        return sw(out, 0x90, 0x00);
    }

    private static void frame(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static byte[] sw(ByteArrayOutputStream out, int sw1, int sw2) {
        out.write(sw1);
        out.write(sw2);
        return out.toByteArray();
    }

    /** Digits packed two per byte, padded with F. */
    private static byte[] bcd(String digits) {
        return bytes(digits.length() % 2 == 0 ? digits : digits + "F");
    }

    private static byte[] bytes(String hex) {
        if (!hex.matches("([0-9A-Fa-f]{2})+")) return hex.getBytes();
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String prop(String key) {
        return EmvSwipeController.prop(key);
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
        BluetoothState.connected = false;
        DevicePicker.linked = false;
    }
}
