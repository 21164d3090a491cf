/*
 * Captures a List and passes that same reference to the owning controller's listener through
 * onAidList when run executes.
 */
package com.bbpos.core;

import java.util.List;

final class DeviceController$31 implements Runnable {
    private final List list;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onAidList(list);
    }

    DeviceController$31(DeviceController controller, List list)
    {
        outer = controller;
		this.list = list;
    }
}
