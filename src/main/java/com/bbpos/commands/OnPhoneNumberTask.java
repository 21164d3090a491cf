package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnPhoneNumberTask implements java.lang.Runnable {
	public OnPhoneNumberTask(com.bbpos.commands.DeviceController arg0, java.lang.String arg1) {
	}
	public OnPhoneNumberTask() {
	}
	public void run() {}
}
