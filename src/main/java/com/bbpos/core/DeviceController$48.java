/*
 * The constructor ignores its controller argument, and run does nothing.
 */
package com.bbpos.core;

final class DeviceController$48 implements Runnable {
	DeviceController$48(DeviceController controller) {
	}

	@Override
	public final void run() {
	}
}
