// Stand-in for part of the P27 BLE reader SDK (BlueCom) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Classic Bluetooth socket to the reader: it connects to a bonded device of that address; the reader's
 * protocol is not simulated, so nothing is received.
 */
public class BlueCom {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;

    private final String mac;
    private BluetoothDevice device;
    private boolean connected;

    public BlueCom() {
        this.mac = null;
    }

    public BlueCom(String mac, Context context) {
        this.mac = mac;
    }

    public BlueCom(String mac, posReceived receiver) {
        this.mac = mac;
    }

    public boolean createConn(long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mac == null || adapter == null || adapter.getBondedDevices() == null) return false;
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            if (d.getAddress().equalsIgnoreCase(mac)) {
                device = d;
                connected = true;
            }
        }
        return connected;
    }

    public boolean isConnect() {
        return connected;
    }

    public void closeConn() {
        connected = false;
    }

    public int getState() {
        return connected ? STATE_CONNECTED : STATE_NONE;
    }

    public int SendData(byte[] data, long timeout) {
        return connected && data != null ? data.length : 0;
    }

    public byte[] ReceiveData_StopFlg() {
        return null;
    }

    public String getBlueName() {
        return device == null ? null : device.getName();
    }

    public String getBlueAddress() {
        return mac;
    }

    public int getBlueRssi() {
        return 0;
    }
}
