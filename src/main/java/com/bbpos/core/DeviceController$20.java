/*
 * Captures a List and a boolean at construction; when run executes, it passes the stored list
 * reference as it is to the owning controller's listener through onCandidates.
 */
package com.bbpos.core;

import java.util.List;

final class DeviceController$20 implements Runnable {
    private final List list;
    private DeviceController outer;
	private final boolean flag;

	@Override
	public final void run() {
		outer.listener.onCandidates(list);
	}

	DeviceController$20 (DeviceController controller, List list, boolean flag)
    {
        outer = controller;
		this.list = list;
        this.flag = flag;
    }
}
