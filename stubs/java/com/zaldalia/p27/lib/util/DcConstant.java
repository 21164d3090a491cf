// Stand-in for part of the P27 BLE reader SDK (DcConstant) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.util;

public class DcConstant {
    /** The MAC key the reader last gave (shared, as in the SDK). */
    public static String MACKey = "";
    public static final int STATE_SCAN_OVER = 0;
    public static final int STATE_SCAN_SUCCESS = 1;
    public static final int STATE_DISCONNECTED = 2;
}
