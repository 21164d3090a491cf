/*
 * Captures a DeviceController$Event and a Hashtable; when run executes, it passes both, event
 * first, to the owning controller's listener through onEventData.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$33 implements Runnable {
	private final DeviceController$Event event;
	private final Hashtable table;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onEventData(
				event,
				table);
	}

	DeviceController$33(DeviceController deviceController,
			DeviceController$Event event,
			Hashtable table) {
		this.outer = deviceController;
		this.event = event;
		this.table = table;
	}
}
