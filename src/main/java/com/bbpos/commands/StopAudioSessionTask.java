package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class StopAudioSessionTask implements java.lang.Runnable {
	public StopAudioSessionTask(com.bbpos.commands.DeviceController arg0) {
	}
	public StopAudioSessionTask() {
	}
	public void run() {}
}
