// Stand-in for part of the P27 BLE reader SDK (BlueCom) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.bluetooth3;

import android.content.Context;

import com.zenrebex.anf01.lib.bluetooth3.BlueSocket;

/**
 * Classic Bluetooth socket to the reader: the same link as the AnFu SDK stand-in's BlueSocket (it connects to
 * a bonded device of that address), which does the work.
 */
public class BlueCom extends BlueSocket {
    public BlueCom() {
        super();
    }

    public BlueCom(String mac, Context context) {
        super(mac, context);
    }

    public BlueCom(String mac, posReceived receiver) {
        super(mac, (Context) null);
    }
}
