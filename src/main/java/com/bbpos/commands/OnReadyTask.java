package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnReadyTask implements java.lang.Runnable {
	public OnReadyTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnReadyTask() {
	}
	public void run() {}
}
