// Stand-in for part of the AnFu BLE reader SDK (BleConnectDevice) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.bluetooth4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

/**
 * The BLE link to the reader. Scanning finds the phone's bonded Bluetooth devices; connecting reports
 * success for one of them. The reader's own protocol is not simulated: sendData answers nothing (null),
 * as a reader that does not reply.
 */
public class BleConnectDevice {
    private DcBleListener listener;
    private AfBleDevice connected;

    public BleConnectDevice(Context context) {
    }

    public void setDcBleListener(DcBleListener listener) {
        this.listener = listener;
    }

    public void startScan(List<String> nameFilters) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices() == null || listener == null) return;
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            listener.scanDevice(1, new AfBleDevice(d.getName(), d.getAddress(), 0));
        }
    }

    public void stopScan() {
    }

    public void connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                if (d.getAddress().equalsIgnoreCase(address)) {
                    connected = new AfBleDevice(d.getName(), d.getAddress(), 0);
                    if (listener != null) listener.btDeviceState(10, address);
                    return;
                }
            }
        }
        if (listener != null) listener.btDeviceState(13, address);
    }

    public void disConnect(String address) {
        if (connected == null) return;
        connected = null;
        if (listener != null) listener.btDeviceState(11, address);
    }

    public byte[] sendData(byte[] data, int timeout) {
        return null;
    }

    public AfBleDevice getConnectedDevice() {
        return connected;
    }
}
