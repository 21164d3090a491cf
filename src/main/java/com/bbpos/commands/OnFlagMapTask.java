package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnFlagMapTask implements java.lang.Runnable {
	public OnFlagMapTask(com.bbpos.commands.DeviceController arg0, boolean arg1, java.util.Hashtable<java.lang.String,java.lang.String> arg2) {
	}
	public OnFlagMapTask() {
	}
	public void run() {}
}
