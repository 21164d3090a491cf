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

    /**
     * A change of the link, as BluetoothDefine result values: "10" connected, "11" disconnected, "12"/"13"/"14"
     * not connected (the device is gone, the connection failed or was cancelled); handled as conDeviceState
     * (1 connected, 0 failed, 2 disconnected). Other values (e.g. "15") are only informative.
     */
    default void sendBLEState(String key, String value, String address, String name) {
        AfBleDevice device = new AfBleDevice(name, address, 0);
        if ("10".equals(value)) {
            conDeviceState(1, device);
        } else if ("11".equals(value)) {
            conDeviceState(2, device);
        } else if ("12".equals(value) || "13".equals(value) || "14".equals(value)) {
            conDeviceState(0, device);
        }
    }
}
