// Stand-in for part of the P27 BLE reader SDK (BlueStateListener) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.inter;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

public interface BlueStateListener {
    void scanDeviceState(int state, DcBleDevice device);

    void conDeviceState(int state, DcBleDevice device);

    void deviceNoConnect();
}
