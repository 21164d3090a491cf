package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class WaitForWisePadTask implements java.lang.Runnable {
	public WaitForWisePadTask(com.bbpos.commands.DeviceController arg0) {
	}
	public WaitForWisePadTask() {
	}
	public void run() {}
}
