package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class AdjustVolumeTask1 implements java.lang.Runnable {
	public AdjustVolumeTask1(com.bbpos.commands.DeviceController arg0, android.media.AudioManager arg1) {
	}
	public AdjustVolumeTask1() {
	}
	public void run() {}
}
