// Stand-in for part of the AnFu BLE reader SDK (posReceived) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.bluetooth3;

public interface posReceived {
    void onReceive(byte[] data);
}
