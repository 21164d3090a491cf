/*
 * Captures a boolean and a Hashtable and passes them to the owning controller's listener through
 * onReadResult, boolean first, in the same order the constructor takes them.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$26 implements Runnable {
	private final Hashtable table;
	private final boolean enabled;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onReadResult(enabled, table);
	}

	DeviceController$26(DeviceController deviceController, boolean enabled,
			Hashtable table) {
		this.outer = deviceController;
		this.enabled = enabled;
		this.table = table;
	}
}
