package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnResetBTask implements java.lang.Runnable {
	public OnResetBTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnResetBTask() {
	}
	public void run() {}
}
