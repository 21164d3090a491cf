package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnCheckCardStopTask implements java.lang.Runnable {
	public OnCheckCardStopTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnCheckCardStopTask() {
	}
	public void run() {}
}
