/*
 * Holds the owning controller; run reads the controller's listener field into a local variable and
 * makes no call on it.
 */
package com.bbpos.core;

final class DeviceController$3 implements Runnable {
    private DeviceController outer;

    @Override
    public final void run() {
    	DeviceController$Listener listener = outer.listener;
    }

    DeviceController$3(DeviceController controller)
    {
        outer = controller;
    }
}
