package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class OnStopAudioTask implements java.lang.Runnable {
	public OnStopAudioTask(com.bbpos.commands.DeviceController arg0) {
	}
	public OnStopAudioTask() {
	}
	public void run() {}
}
