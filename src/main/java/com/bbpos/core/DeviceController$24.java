/*
 * Captures a Hashtable reference and passes that same table to the owning controller's listener
 * through onDeviceInfo when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$24 implements Runnable {
    private final Hashtable table;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onDeviceInfo(table);
    }

    DeviceController$24(DeviceController controller, Hashtable table)
    {
        outer = controller;
		this.table = table;
    }
}
