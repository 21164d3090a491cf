// Stand-in for the itron card-reader SDK (Util): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.android.ftf;

import com.bbpos.emvswipe.EmvSwipeController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Byte/hex helpers of the SDK, plus the stand-ins' reading of the run's card input (mpos.* properties). */
public class Util {
    public static String BinToHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        if (data == null) return "";
        for (int i = offset; i < offset + length && i < data.length; i++) sb.append(String.format("%02X", data[i]));
        return sb.toString();
    }

    public static String BytesToString(byte[] data, int offset, int length) {
        return data == null ? "" : new String(data, offset, Math.min(length, data.length - offset));
    }

    /** "10000000" to 0x80. */
    public static byte binaryStr2Byte(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    public static String toHex(int value) {
        return Integer.toHexString(value).toUpperCase();
    }

    public static String getCurrentDateYY() {
        return new SimpleDateFormat("yyMMdd").format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss").format(new Date());
    }

    /* The run's card input is read as the EmvSwipe stand-in reads it. */
    public static String prop(String key) { return EmvSwipeController.prop(key); }
    public static String expiry() { return EmvSwipeController.expiry(); }
    public static String track2(String pan) { return EmvSwipeController.track2(pan); }

    public static String hexOf(byte[] b) {
        return BinToHex(b, 0, b.length);
    }

    /** Hex text to bytes; text that is not hex goes as its characters. */
    public static byte[] hexToBytes(String s) {
        if (!s.matches("([0-9A-Fa-f]{2})+")) return s.getBytes();
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    public static String randomHex(int n) { return EmvSwipeController.randomHex(n); }
}
