/*
 * Captures a Hashtable reference and hands that same table to the owning controller's listener
 * through onCardData when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$34 implements Runnable {
	private final Hashtable table;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onCardData(table);
	}

	DeviceController$34(DeviceController deviceController,
			Hashtable table) {
		this.outer = deviceController;
		this.table = table;
	}
}
