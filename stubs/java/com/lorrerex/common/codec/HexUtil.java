// Stand-in for part of the ZFT Bluetooth reader SDK (HexUtil) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.lorrerex.common.codec;

public class HexUtil {
    /** The first length bytes as upper-case hex. */
    public static String toHex(byte[] data, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < length && i < data.length; i++) sb.append(String.format("%02X", data[i]));
        return sb.toString();
    }

    public static byte[] toBytes(String hex) {
        String h = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
