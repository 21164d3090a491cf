package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnErrorTextTask implements java.lang.Runnable {
	public OnErrorTextTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnErrorTextTask() {
	}
	public void run() {}
}
