// Stand-in for part of the ZFT Bluetooth reader SDK (BluetoothChannel) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.lorrerex.transport.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

/**
 * The command channel to the reader. It opens for a bonded device; the reader's command protocol is not
 * simulated, so exchange answers nothing (0 bytes), as a reader that does not reply.
 */
public class BluetoothChannel {
    private boolean open;

    /** ext[0]: the BluetoothDevice to open. */
    public boolean start(Context context, Object[] ext) {
        open = ext != null && ext.length > 0 && ext[0] instanceof BluetoothDevice && checkDevice((BluetoothDevice) ext[0]);
        return open;
    }

    public boolean checkDevice(BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return device != null && adapter != null && adapter.getBondedDevices() != null && adapter.getBondedDevices().contains(device);
    }

    public int exchange(byte[] cmd, int cmdLength, byte[] response, int timeoutMs) {
        return 0;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }
}
