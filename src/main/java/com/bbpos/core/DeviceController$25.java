/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onPowerChanged when run executes.
 */
package com.bbpos.core;

final class DeviceController$25 implements Runnable {
    private final boolean enabled;
 	private DeviceController outer;

	@Override
   public final void run() {
       outer.listener.onPowerChanged(enabled);
   }

   DeviceController$25 (DeviceController controller, boolean enabled)
   {
       outer = controller;
	   this.enabled = enabled;
   }
}
