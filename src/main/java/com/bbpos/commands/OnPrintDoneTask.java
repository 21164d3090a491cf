package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnPrintDoneTask implements java.lang.Runnable {
	public OnPrintDoneTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnPrintDoneTask() {
	}
	public void run() {}
}
