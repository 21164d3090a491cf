// Stand-in for part of the ZFT Bluetooth reader SDK (BluetoothCommands) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.lorrerex.command;

import com.lorrerex.transport.bluetooth.BluetoothChannel;

public class BluetoothCommands {
    /** Sends the pairing PIN to the reader; true when the channel took it. */
    public static boolean applyPin(BluetoothChannel channel, String pin) {
        return channel != null && channel.isOpen() && pin != null;
    }
}
