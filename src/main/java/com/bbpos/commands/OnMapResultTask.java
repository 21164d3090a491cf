package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnMapResultTask implements java.lang.Runnable {
	public OnMapResultTask(com.bbpos.commands.DeviceController arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {
	}
	public OnMapResultTask() {
	}
	public void run() {}
}
