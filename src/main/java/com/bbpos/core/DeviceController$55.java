/*
 * Captures a boolean and a Hashtable and passes them, boolean first, to the owning controller's
 * listener through onTerminalResult when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$55 implements Runnable {
	private final Hashtable table;
	private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onTerminalResult(enabled, table);
    }

    DeviceController$55(DeviceController controller, boolean enabled,
			Hashtable table) {
		outer = controller;
		this.enabled = enabled;
        this.table = table;
    }
}
