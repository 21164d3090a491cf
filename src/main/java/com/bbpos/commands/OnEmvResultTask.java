package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnEmvResultTask implements java.lang.Runnable {
	public OnEmvResultTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnEmvResultTask() {
	}
	public void run() {}
}
