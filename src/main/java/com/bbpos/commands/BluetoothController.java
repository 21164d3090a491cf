package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class BluetoothController {
	public BluetoothController(android.content.Context arg0, com.bbpos.commands.DeviceController arg1) {
	}
	public BluetoothController() {
	}
	public void disconnectV2() {}
	public void connectV2(android.bluetooth.BluetoothDevice arg0, android.bluetooth.BluetoothSocket arg1) {}
	public void connectV4(android.bluetooth.BluetoothGatt arg0, android.bluetooth.BluetoothGattCharacteristic arg1, com.bbpos.commands.BluetoothGattTarget arg2, java.lang.Object arg3) {}
	public void disconnectV4() {}
	public com.bbpos.commands.transType getTransType() { return null; }
}
