package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnFinishedTask implements java.lang.Runnable {
	public OnFinishedTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnFinishedTask() {
	}
	public void run() {}
}
