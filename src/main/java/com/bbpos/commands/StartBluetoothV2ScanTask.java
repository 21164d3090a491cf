package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StartBluetoothV2ScanTask implements java.lang.Runnable {
	public StartBluetoothV2ScanTask(com.bbpos.commands.DeviceController arg0) {
	}
	public StartBluetoothV2ScanTask() {
	}
	public void run() {}
}
