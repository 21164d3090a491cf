package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnFlagTask implements java.lang.Runnable {
	public OnFlagTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnFlagTask() {
	}
	public void run() {}
}
