/*
 * Captures a List at construction; run copies the owning controller's listener and the list into
 * local variables and invokes no callback.
 */
package com.bbpos.core;

import java.util.List;

final class DeviceController$52 implements Runnable {
    private final List list;
	private DeviceController outer;

	@Override
    public final void run() {
        DeviceController$Listener listener = outer.listener;
        List items = list;
    }

    DeviceController$52(DeviceController controller, List list)
    {
        outer = controller;
		this.list = list;
    }
}
