package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnWaitTask implements java.lang.Runnable {
	public OnWaitTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnWaitTask() {
	}
	public void run() {}
}
