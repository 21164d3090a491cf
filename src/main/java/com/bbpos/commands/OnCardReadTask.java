package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnCardReadTask implements java.lang.Runnable {
	public OnCardReadTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnCardReadTask() {
	}
	public void run() {}
}
