package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnTextResultTask implements java.lang.Runnable {
	public OnTextResultTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnTextResultTask() {
	}
	public void run() {}
}
