package com.bbpos.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

/**
 * Hands the Bluetooth objects the app opened to the controller: a Bluetooth 2.0 socket or a
 * Bluetooth 4.0 GATT link (with its input stream) becomes the controller's mode, and stopping one
 * ends it.
 */
public class BluetoothController {
	private final DeviceController controller;
	private CipherWrapper inputStream;

	BluetoothController(Context context, DeviceController controller) {
		this.controller = controller;
	}

	void startBluetoothSocket(BluetoothDevice device, BluetoothSocket socket) {
		controller.connectBluetoothSocket(socket, false);
	}

	void stopBluetoothSocket() {
		controller.disconnectBluetoothSocket();
	}

	void startBluetoothGatt(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, CipherWrapper cipherWrapper, Object keyInitTable) {
		inputStream = cipherWrapper;
		controller.connectBluetoothGatt(gatt, characteristic, cipherWrapper, false, keyInitTable);
	}

	void stopBluetoothGatt() {
		inputStream = null;
		controller.disconnectBluetoothGatt();
	}

	/** The LE link's input stream, null without one. */
	CipherWrapper getTransType() {
		return inputStream;
	}
}
