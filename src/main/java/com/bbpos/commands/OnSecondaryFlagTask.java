package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnSecondaryFlagTask implements java.lang.Runnable {
	public OnSecondaryFlagTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnSecondaryFlagTask() {
	}
	public void run() {}
}
