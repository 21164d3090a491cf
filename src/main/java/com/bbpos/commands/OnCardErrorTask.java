package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnCardErrorTask implements java.lang.Runnable {
	public OnCardErrorTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnCardErrorTask() {
	}
	public void run() {}
}
