package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class VolumeController extends android.content.BroadcastReceiver {
	public boolean hasMicrophone;
	public boolean plugged;
	public VolumeController(com.bbpos.commands.DeviceController arg0) {
	}
	public VolumeController() {
	}
	public void onReceive(android.content.Context arg0, android.content.Intent arg1) {}
}
