package com.bbpos.command;

import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;

/**
 * Tracks the headset jack: ready while something is plugged in (the reader), supported when the
 * plugged device reports a microphone, as the reader's audio link needs one.
 */
public class HeadsetReceiver extends BroadcastReceiver {
	boolean ready;
	boolean supported;

	HeadsetReceiver(EmvSwipeController2 controller, EmvSwipeController2 owner) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("state")) {
			ready = intent.getIntExtra("state", 0) == 1;
		}
		supported = intent.getIntExtra("microphone", 0) == 1;
	}
}
