package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnStringResultAltTask implements java.lang.Runnable {
	public OnStringResultAltTask(com.bbpos.commands.DeviceController arg0, boolean arg1, java.lang.String arg2) {
	}
	public OnStringResultAltTask() {
	}
	public void run() {}
}
