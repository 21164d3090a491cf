package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class AdjustVolumeTask3 implements java.lang.Runnable {
	public AdjustVolumeTask3(com.bbpos.commands.DeviceController arg0, android.media.AudioManager arg1) {
	}
	public AdjustVolumeTask3() {
	}
	public void run() {}
}
