package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StartBluetoothV4ScanTask implements java.lang.Runnable {
	public StartBluetoothV4ScanTask(com.bbpos.commands.DeviceController arg0) {
	}
	public StartBluetoothV4ScanTask() {
	}
	public void run() {}
}
