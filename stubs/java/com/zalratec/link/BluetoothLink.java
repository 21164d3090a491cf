// Stand-in for part of the Zalratec Bluetooth reader SDK (BluetoothLink) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zalratec.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The link to the reader. It connects to a bonded device; the reader's protocol is not simulated, so
 * transmit answers nothing (0 bytes).
 */
public class BluetoothLink {
    private static BluetoothDevice connected;

    public static boolean connect(BluetoothDevice device, int mode) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (device != null && adapter != null && adapter.getBondedDevices() != null && adapter.getBondedDevices().contains(device)) {
            connected = device;
            return true;
        }
        return false;
    }

    public static int transmit(byte[] send, int sendLength, byte[] receive, long timeoutMs, boolean cancel) {
        return 0;
    }

    public static void sendCancel() {
    }

    public static void close() {
        connected = null;
    }
}
