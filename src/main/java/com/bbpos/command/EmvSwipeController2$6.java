/*
 * Requests serial information. When useEmvDevice is set it calls emvDevice.getSerialInfo.
 * Otherwise it resets the shared response handler and sends command 38 with
 * CommandCodes.commandPrefix, reporting DEVICE_BUSY if the send fails.
 */
package com.bbpos.command;

final class EmvSwipeController2$6 implements Runnable {
    private EmvSwipeController2 device;

    EmvSwipeController2$6(EmvSwipeController2 emvSwipeController2) {
        this.device = emvSwipeController2;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.getSerialInfo();
                return;
            }
            EmvSwipeController2.responseHandler.reset();
            if (!EmvSwipeController2.sendCommand(new Command((byte) 38, new byte[]{CommandCodes.commandPrefix}))) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
