/*
 * Captures a Hashtable reference and hands that same table to the owning controller's listener
 * through onReversalData when run executes.
 */
package com.bbpos.core;

import java.util.Hashtable;

final class DeviceController$62 implements Runnable {
    private final Hashtable table;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onReversalData(table);
    }

    DeviceController$62(DeviceController controller, Hashtable table)
    {
        outer = controller;
		this.table = table;
    }
}
