package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class BluetoothController {
	public BluetoothController(android.content.Context arg0, com.bbpos.core.DeviceController arg1) {
	}
	public BluetoothController() {
	}
	public void startBluetoothSocket(android.bluetooth.BluetoothDevice arg0, android.bluetooth.BluetoothSocket arg1) {}
	public void stopBluetoothSocket() {}
	public void startBluetoothGatt(android.bluetooth.BluetoothGatt arg0, android.bluetooth.BluetoothGattCharacteristic arg1, com.bbpos.core.CipherWrapper arg2, java.lang.Object arg3) {}
	public void stopBluetoothGatt() {}
	public com.bbpos.core.CipherWrapper getTransType() { return null; }
}
