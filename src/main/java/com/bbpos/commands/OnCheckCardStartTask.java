package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnCheckCardStartTask implements java.lang.Runnable {
	public OnCheckCardStartTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnCheckCardStartTask() {
	}
	public void run() {}
}
