// Stand-in for part of the AnFu BLE reader SDK (DcBleListener) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.bluetooth4;

public interface DcBleListener {
    void scanDevice(int statusCode, AfBleDevice device);

    void btDeviceState(int statusCode, String deviceId);

    void sendData(int status, String value);
}
