package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnAppSelectedTask implements java.lang.Runnable {
	public OnAppSelectedTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnAppSelectedTask() {
	}
	public void run() {}
}
