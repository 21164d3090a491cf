package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnCardRemovedTask implements java.lang.Runnable {
	public OnCardRemovedTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnCardRemovedTask() {
	}
	public void run() {}
}
