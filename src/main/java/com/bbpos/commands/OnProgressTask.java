package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnProgressTask implements java.lang.Runnable {
	public OnProgressTask(com.bbpos.commands.DeviceController arg0, int arg1) {
	}
	public OnProgressTask() {
	}
	public void run() {}
}
