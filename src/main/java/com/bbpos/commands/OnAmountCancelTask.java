package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnAmountCancelTask implements java.lang.Runnable {
	public OnAmountCancelTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnAmountCancelTask() {
	}
	public void run() {}
}
