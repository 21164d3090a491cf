package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class AdjustVolumeTask2 implements java.lang.Runnable {
	public AdjustVolumeTask2(com.bbpos.commands.DeviceController arg0, android.media.AudioManager arg1) {
	}
	public AdjustVolumeTask2() {
	}
	public void run() {}
}
