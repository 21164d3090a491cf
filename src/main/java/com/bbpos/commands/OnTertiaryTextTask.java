package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnTertiaryTextTask implements java.lang.Runnable {
	public OnTertiaryTextTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnTertiaryTextTask() {
	}
	public void run() {}
}
