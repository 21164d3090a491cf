package com.bbpos.commands;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

/**
 * Hands the Bluetooth objects the app opened to the controller: a Bluetooth 2.0 socket or a
 * Bluetooth 4.0 GATT link becomes the controller's connection, and closing one stops it.
 */
public class BluetoothController {
	private final DeviceController controller;
	private transType settings;

	BluetoothController(Context context, DeviceController controller) {
		this.controller = controller;
	}

	void connectV2(BluetoothDevice device, BluetoothSocket socket) {
		controller.startBluetoothV2(socket, false);
	}

	void disconnectV2() {
		controller.stopBluetoothV2();
	}

	void connectV4(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BluetoothGattTarget target, Object serial) {
		controller.startBluetoothV4(gatt, characteristic, target, false, serial);
	}

	void disconnectV4() {
		controller.stopBluetoothV4();
	}

	/** The LE link's transfer settings, null until the reader has given them. */
	transType getTransType() {
		return settings;
	}
}
