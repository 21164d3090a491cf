/*
 * Captures a double amount and passes it unchanged to the owning controller's listener through
 * onAmount when run executes.
 */
package com.bbpos.core;

final class DeviceController$67 implements Runnable {
    private final double amount;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onAmount(amount);
    }

    DeviceController$67(DeviceController controller, double amount)
    {
        outer = controller;
		this.amount = amount;
    }
}
