package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class BluetoothDeviceInfo {
	public BluetoothDeviceInfo() {
	}
}
