package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnInfoMapTask implements java.lang.Runnable {
	public OnInfoMapTask(com.bbpos.commands.DeviceController arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {
	}
	public OnInfoMapTask() {
	}
	public void run() {}
}
