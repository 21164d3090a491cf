package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnResetATask implements java.lang.Runnable {
	public OnResetATask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnResetATask() {
	}
	public void run() {}
}
