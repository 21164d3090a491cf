/*
 * Sets up the shared static EmvSwipeController. When PosManager.signature is set, it first marks
 * autoConfigPending and calls PosManager.release. It then obtains the instance for the
 * controller's context and the captured ValidityLine, feeds it the captured bytes, and turns on
 * device-change detection.
 */
package com.bbpos.core;

import com.bbpos.emvswipe.EmvSwipeController;

final class DeviceController$30 implements Runnable {
    private final byte[] bytes;
	private DeviceController outer;
	private final ValidityLine validityLine;

	@Override
    public final void run() {
		if (PosManager.signature) {
			DeviceController.autoConfigPending = true;
	    	PosManager.release();
		}
    	DeviceController.emvSwipeController = EmvSwipeController.getInstance(outer.context, validityLine);
    	DeviceController.emvSwipeController.internalFunction1(bytes);
    	DeviceController.emvSwipeController.setDetectDeviceChange(true);
    	// Calls setAutoConfig only when PosManager.autoConfig is not empty.
    	if (!PosManager.autoConfig.equals("")) {
    		DeviceController.emvSwipeController.setAutoConfig(PosManager.autoConfig);
    	}
    }

    DeviceController$30 (DeviceController controller, ValidityLine validityLine, byte[] bytes)
    {
        outer = controller;
		this.validityLine = validityLine;
        this.bytes = bytes;
    }
}
