package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnFlagResultTask implements java.lang.Runnable {
	public OnFlagResultTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnFlagResultTask() {
	}
	public void run() {}
}
