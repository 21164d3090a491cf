package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnStringArrayAltTask implements java.lang.Runnable {
	public OnStringArrayAltTask(com.bbpos.commands.DeviceController arg0, java.lang.String[] arg1) {
	}
	public OnStringArrayAltTask() {
	}
	public void run() {}
}
