package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StopBluetoothV2Task implements java.lang.Runnable {
	public StopBluetoothV2Task(com.bbpos.commands.DeviceController arg0) {
	}
	public StopBluetoothV2Task() {
	}
	public void run() {}
}
