/*
 * Captures a DeviceController$ResultEvent and a Hashtable and passes both, event first, to the
 * owning controller's listener through onResultEvent when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$53 implements Runnable {
	private final DeviceController$ResultEvent event;
	private final Hashtable table;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onResultEvent(
				event, table);
	}

	DeviceController$53 (DeviceController deviceController,
			DeviceController$ResultEvent event,
			Hashtable table) {
		this.outer = deviceController;
		this.event = event;
		this.table = table;
	}
}
