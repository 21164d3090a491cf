package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnStringResultTask implements java.lang.Runnable {
	public OnStringResultTask(com.bbpos.commands.DeviceController arg0, boolean arg1, java.lang.String arg2) {
	}
	public OnStringResultTask() {
	}
	public void run() {}
}
