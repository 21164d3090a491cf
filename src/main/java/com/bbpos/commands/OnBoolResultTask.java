package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnBoolResultTask implements java.lang.Runnable {
	public OnBoolResultTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnBoolResultTask() {
	}
	public void run() {}
}
