package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnTextEventTask implements java.lang.Runnable {
	public OnTextEventTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnTextEventTask() {
	}
	public void run() {}
}
