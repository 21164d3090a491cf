// Stand-in for the P27 BLE reader SDK's found-device record (the SDK drives a BLE card reader, a
// device that can't be had here). Members are the ones the app and the in-tree SDK parts call; the
// AnFu SDK stand-in's AfBleDevice holds the same record and does the work.
package com.zaldalia.p27.lib.bluetooth4;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;

public class DcBleDevice extends AfBleDevice {
    public DcBleDevice(String deviceName, String address, int rssi) {
        super(deviceName, address, rssi);
    }
}
