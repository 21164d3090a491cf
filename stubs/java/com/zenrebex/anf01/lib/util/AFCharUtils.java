// Stand-in for part of the AnFu BLE reader SDK (AFCharUtils) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.util;

import android.util.Log;

import com.zenrebex.anf01.lib.model.TLVModel;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Character, hex and TLV helpers of the SDK. */
public class AFCharUtils {
    public static void showLogD(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void showLogE(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void showLogW(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void showLogI(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) return new byte[0];
        String h = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Each character as one byte. */
    public static byte[] StringToByteArray(String s) {
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++) b[i] = (byte) s.charAt(i);
        return b;
    }

    /** Each byte as one character (0-255). */
    public static char[] ByteToCharArray(byte[] b) {
        char[] c = new char[b == null ? 0 : b.length];
        for (int i = 0; i < c.length; i++) c[i] = byte2char(b[i]);
        return c;
    }

    public static char byte2char(byte b) {
        return (char) (b & 0xFF);
    }

    /** Bytes as upper-case hex. */
    public static String showResult16Str(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b != null) for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    /** The amount in fen as 12 digits: "12.5" gives "000000001250". */
    public static String dealMoneyStr(String money) {
        long fen = new BigDecimal(money == null || money.isEmpty() ? "0" : money).movePointRight(2).longValue();
        return String.format("%012d", fen);
    }

    /** True when the last character is the XOR of all characters before it. */
    public static boolean checkOutStr_XOR(String s) {
        if (s == null || s.isEmpty()) return false;
        char x = 0;
        for (int i = 0; i < s.length() - 1; i++) x ^= s.charAt(i);
        return x == s.charAt(s.length() - 1);
    }

    /** Splits BER-TLV bytes (one- or two-byte tags, one-, two- or three-byte lengths). */
    public static ArrayList<TLVModel> praseTLVStr(byte[] data) {
        ArrayList<TLVModel> list = new ArrayList<TLVModel>();
        int i = 0;
        while (data != null && i < data.length) {
            char t1 = byte2char(data[i++]);
            char t2 = 0;
            int tLen = 1;
            if ((t1 & 0x1F) == 0x1F && i < data.length) {
                t2 = byte2char(data[i++]);
                tLen = 2;
            }
            if (i >= data.length) break;
            int len = data[i++] & 0xFF;
            if (len > 0x80) {
                int n = len - 0x80;
                len = 0;
                for (int k = 0; k < n && i < data.length; k++) len = (len << 8) | (data[i++] & 0xFF);
            }
            int end = Math.min(data.length, i + len);
            byte[] v = new byte[end - i];
            System.arraycopy(data, i, v, 0, v.length);
            i = end;
            list.add(new TLVModel(tLen, t1, t2, v.length, showResult16Str(v)));
        }
        return list;
    }
}
