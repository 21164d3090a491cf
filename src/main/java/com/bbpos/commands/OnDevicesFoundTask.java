package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnDevicesFoundTask implements java.lang.Runnable {
	public OnDevicesFoundTask(com.bbpos.commands.DeviceController arg0, java.util.List<android.bluetooth.BluetoothDevice> arg1) {
	}
	public OnDevicesFoundTask() {
	}
	public void run() {}
}
