/*
 * Captures a boolean and a Hashtable and passes them, boolean first, to the owning controller's
 * listener through onWriteResult when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$46 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;
	private final Hashtable table;

	@Override
    public final void run() {
        outer.listener.onWriteResult(enabled, table);
    }

    DeviceController$46(DeviceController controller, boolean enabled, Hashtable table)
    {
        outer = controller;
		this.enabled = enabled;
        this.table = table;
    }
}
