// Stand-in for part of the AnFu BLE reader SDK (AFPackageOrder) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.util;

/** Frames of the reader's serial protocol. */
public class AFPackageOrder {
    /**
     * STX-like head (h1 h2 h3), command (c1 c2), sequence, two length bytes, payload, ETX and an LRC
     * (XOR of every byte after the head).
     */
    public static byte[] getLRCSendOrder(char h1, char h2, char h3, char c1, char c2, char seq, byte[] payload, char etx) {
        int n = payload == null ? 0 : payload.length;
        byte[] out = new byte[3 + 2 + 1 + 2 + n + 1 + 1];
        int i = 0;
        out[i++] = (byte) h1;
        out[i++] = (byte) h2;
        out[i++] = (byte) h3;
        out[i++] = (byte) c1;
        out[i++] = (byte) c2;
        out[i++] = (byte) seq;
        out[i++] = (byte) (n >> 8);
        out[i++] = (byte) n;
        if (n > 0) System.arraycopy(payload, 0, out, i, n);
        i += n;
        out[i++] = (byte) etx;
        byte lrc = 0;
        for (int k = 3; k < i; k++) lrc ^= out[k];
        out[i] = lrc;
        return out;
    }

    /** ISO 9564 format-0 PIN block without PAN: length, PIN digits, F padding to 16. */
    public static String getPinBlockNoPan(String pin) {
        StringBuilder sb = new StringBuilder(String.format("0%X", pin.length())).append(pin);
        while (sb.length() < 16) sb.append('F');
        return sb.toString();
    }
}
