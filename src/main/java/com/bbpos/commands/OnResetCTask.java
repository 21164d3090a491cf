package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnResetCTask implements java.lang.Runnable {
	public OnResetCTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnResetCTask() {
	}
	public void run() {}
}
