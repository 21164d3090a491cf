/*
 * Requests EMV card data. When useEmvDevice is set it calls emvDevice.getEmvCardData. Otherwise it
 * resets the shared response handler and sends command 44 carrying CommandCodes.commandPrefix.
 */
package com.bbpos.command;

final class EmvSwipeController2$10 implements Runnable {
    private EmvSwipeController2 device;

    EmvSwipeController2$10(EmvSwipeController2 emvSwipeController2) {
        this.device = emvSwipeController2;
    }

    public final void run() {
        // Nothing is sent and no error is reported here unless ensureResponseReceived returns
        // true.
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.getEmvCardData();
                return;
            }
            EmvSwipeController2.responseHandler.reset();
            if (EmvSwipeController2.sendCommand(new Command((byte) 44, new byte[]{CommandCodes.commandPrefix}))) {
                // convertOutcome is set to false only after a successful send; a failed send
                // leaves it unchanged and reports DEVICE_BUSY.
                EmvSwipeController2.convertOutcome = false;
                return;
            }
            this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
        }
    }
}
