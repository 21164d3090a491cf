package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StopBluetoothV4Task implements java.lang.Runnable {
	public StopBluetoothV4Task(com.bbpos.commands.DeviceController arg0) {
	}
	public StopBluetoothV4Task() {
	}
	public void run() {}
}
