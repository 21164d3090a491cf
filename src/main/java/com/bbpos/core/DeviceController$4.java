/*
 * Calls onUnplugged on the owning controller's listener, reading the listener field only when run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$4 implements Runnable {
    private DeviceController outer;

    @Override
    public final void run() {
      	outer.listener.onUnplugged();
    }

    DeviceController$4(DeviceController controller)
    {
       outer = controller;
    }
}
