/*
 * Starts a WisePadController2 session according to the owning controller's current mode. Each
 * Bluetooth branch stores a fresh instance in the static DeviceController.activeDevice, built with
 * a WisePadControllerListener that wraps the controller. Any other mode leaves everything
 * untouched.
 */
package com.bbpos.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import com.bbpos.bluetooth.WisePadController2;

final class DeviceController$41 implements Runnable {
	private DeviceController outer;

	@Override
	public final void run() {
		if (outer.getCurrentMode() == DeviceMode.BLUETOOTH_2) {
			DeviceController.activeDevice = WisePadController2.getInstance(outer.context, new WisePadControllerListener(outer));
			
			WisePadController2 dev = DeviceController.activeDevice;
			BluetoothController bluetoothController = outer.bluetoothController;
			BluetoothController BluetoothController = outer.bluetoothController;
			// The BLUETOOTH_2 branch passes null for both the device and the socket to
			// startBluetooth.
			dev.startBluetooth((BluetoothDevice) null, (BluetoothSocket) null);
		}
		else if (outer.getCurrentMode() == DeviceMode.BLUETOOTH_4) {
			DeviceController.activeDevice = WisePadController2.getInstance(outer.context, new WisePadControllerListener(outer));
			CipherWrapper device = outer.bluetoothController.getTransType();
			// In BLUETOOTH_4 mode, activeDevice is replaced even when getTransType returns null,
			// but startBluetoothLe runs only when a CipherWrapper is returned.
			if (device != null) {
				WisePadController2 dev = DeviceController.activeDevice;
				BluetoothController bluetoothController = outer.bluetoothController;
				BluetoothController commTimeout = outer.bluetoothController;
				dev.startBluetoothLe(null, null, device, null);
			}
		}
	}

	DeviceController$41(DeviceController deviceController) {
		this.outer = deviceController;
	}
}
