/*
 * Captures a Hashtable reference and hands that same table to the owning controller's listener
 * through onTrackData when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$42 implements Runnable {
	private final Hashtable table;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onTrackData(table);
	}

	DeviceController$42(DeviceController deviceController,
			Hashtable table) {
		this.outer = deviceController;
		this.table = table;
	}
}
