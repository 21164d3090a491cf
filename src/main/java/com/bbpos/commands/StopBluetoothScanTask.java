package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StopBluetoothScanTask implements java.lang.Runnable {
	public StopBluetoothScanTask(com.bbpos.commands.DeviceController arg0) {
	}
	public StopBluetoothScanTask() {
	}
	public void run() {}
}
