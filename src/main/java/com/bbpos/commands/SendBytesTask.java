package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class SendBytesTask implements java.lang.Runnable {
	public SendBytesTask(com.bbpos.commands.DeviceController arg0, com.bbpos.commands.AudioStartTask arg1, byte[] arg2) {
	}
	public SendBytesTask() {
	}
	public void run() {}
}
