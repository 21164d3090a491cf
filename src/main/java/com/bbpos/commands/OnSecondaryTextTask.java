package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnSecondaryTextTask implements java.lang.Runnable {
	public OnSecondaryTextTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnSecondaryTextTask() {
	}
	public void run() {}
}
