package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnMessageTask implements java.lang.Runnable {
	public OnMessageTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnMessageTask() {
	}
	public void run() {}
}
