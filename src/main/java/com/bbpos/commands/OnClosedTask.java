package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnClosedTask implements java.lang.Runnable {
	public OnClosedTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnClosedTask() {
	}
	public void run() {}
}
