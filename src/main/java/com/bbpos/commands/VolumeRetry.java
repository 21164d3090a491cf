package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class VolumeRetry implements java.lang.Runnable {
	public VolumeRetry(com.bbpos.commands.VolumeSetter arg0, android.media.AudioManager arg1) {
	}
	public VolumeRetry() {
	}
	public void run() {}
}
