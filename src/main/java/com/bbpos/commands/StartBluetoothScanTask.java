package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StartBluetoothScanTask implements java.lang.Runnable {
	public StartBluetoothScanTask(com.bbpos.commands.DeviceController arg0) {
	}
	public StartBluetoothScanTask() {
	}
	public void run() {}
}
