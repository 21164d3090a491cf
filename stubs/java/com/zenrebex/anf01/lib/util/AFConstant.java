// Stand-in for part of the AnFu BLE reader SDK (AFConstant) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.util;

public class AFConstant {
    /** The MAC key the controller last imported (shared, as in the SDK). */
    public static String MACKey = "";
    public static final int STATE_SCAN_OVER = 0;
    public static final int STATE_SCAN_SUCCESS = 1;
    public static final int STATE_DISCONNECTED = 2;
}
