package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnStringArrayTask implements java.lang.Runnable {
	public OnStringArrayTask(com.bbpos.commands.DeviceController arg0, java.lang.String[] arg1) {
	}
	public OnStringArrayTask() {
	}
	public void run() {}
}
