package com.bbpos.commands;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tracks the headset jack for the controller: plugged while something is plugged in, with
 * hasMicrophone when it reports one (the reader's audio link needs it), and tells the controller.
 */
public class VolumeController extends BroadcastReceiver {
	boolean hasMicrophone;
	boolean plugged;
	private final DeviceController controller;

	VolumeController(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("state")) {
			plugged = intent.getIntExtra("state", 0) == 1;
		}
		hasMicrophone = intent.getIntExtra("microphone", 0) == 1;
		controller.setHeadsetPlugged(plugged);
	}
}
