package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnConfirmTask implements java.lang.Runnable {
	public OnConfirmTask(com.bbpos.commands.DeviceController arg0, boolean arg1) {
	}
	public OnConfirmTask() {
	}
	public void run() {}
}
