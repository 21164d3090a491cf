/*
 * The constructor ignores its controller argument, and run does nothing.
 */
package com.bbpos.core;

final class DeviceController$77 implements Runnable {
	DeviceController$77(DeviceController controller) {
	}

	@Override
    public final void run() {
    }
}
