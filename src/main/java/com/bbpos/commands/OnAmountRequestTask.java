package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnAmountRequestTask implements java.lang.Runnable {
	public OnAmountRequestTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnAmountRequestTask() {
	}
	public void run() {}
}
