// Stand-in for the AnFu BLE reader SDK's found-device record (the SDK drives a BLE card reader, a
// device that can't be had here). Members are the ones the app and the in-tree SDK parts call.
package com.zenrebex.anf01.lib.bluetooth4;

public class AfBleDevice {
    private final String deviceName;
    private final String address;
    private int rssi;

    public AfBleDevice(String deviceName, String address, byte[] scanRecord, boolean connected) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public AfBleDevice(String deviceName, String address, int rssi) {
        this.deviceName = deviceName;
        this.address = address;
        this.rssi = rssi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
