// Stand-in for part of the P27 BLE reader SDK (DCCharUtils) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call; the AnFu
// SDK stand-in's AFCharUtils does the same work and each member hands on to it.
package com.zaldalia.p27.lib.util;

import com.zenrebex.anf01.lib.util.AFCharUtils;

/** Character and hex helpers of the SDK. */
public class DCCharUtils {
    public static void showLogD(String tag, String msg) { AFCharUtils.showLogD(tag, msg); }
    public static void showLogE(String tag, String msg) { AFCharUtils.showLogE(tag, msg); }

    public static byte[] hexString2ByteArray(String hex) { return AFCharUtils.hexString2ByteArray(hex); }

    /** Each byte as one character (0-255). */
    public static char[] ByteToCharArray(byte[] b) { return AFCharUtils.ByteToCharArray(b); }

    /** Bytes as upper-case hex. */
    public static String showResult16Str(byte[] b) { return AFCharUtils.showResult16Str(b); }
}
