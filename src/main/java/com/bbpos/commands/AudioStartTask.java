package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class AudioStartTask {
	public boolean ready;
	public AudioStartTask(com.bbpos.commands.DeviceController arg0) {
	}
	public AudioStartTask() {
	}
}
