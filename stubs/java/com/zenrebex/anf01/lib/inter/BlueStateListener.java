// Stand-in for part of the AnFu BLE reader SDK (BlueStateListener) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.inter;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;

public interface BlueStateListener {
    void scanDeviceState(int state, AfBleDevice device);

    void conDeviceState(int state, AfBleDevice device);

    void deviceNoConnect();

    /** A found device: the scan result the controller handles as scanDeviceState. */
    default void scanDevice(int state, AfBleDevice device) {
        scanDeviceState(state, device);
    }

    default void sendBLEState(String key, String value, String address, String name) {
    }
}
