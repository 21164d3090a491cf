// Stand-in for part of the P27 BLE reader SDK (DCPackageOrder) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.util;

public class DCPackageOrder {
    /** ISO 9564 format-0 PIN block without PAN: length, PIN digits, F padding to 16. */
    public static String getPinBlockNoPan(String pin) {
        StringBuilder sb = new StringBuilder(String.format("0%X", pin.length())).append(pin);
        while (sb.length() < 16) sb.append('F');
        return sb.toString();
    }
}
