/*
 * Requests the EMV card number. When useEmvDevice is set it calls emvDevice.getEmvCardNumber.
 * Otherwise it resets the shared response handler and sends command 44 with
 * CommandCodes.commandPrefix.
 */
package com.bbpos.command;

final class EmvSwipeController2$11 implements Runnable {
    private EmvSwipeController2 device;

    EmvSwipeController2$11(EmvSwipeController2 emvSwipeController2) {
        this.device = emvSwipeController2;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.getEmvCardNumber();
                return;
            }
            EmvSwipeController2.responseHandler.reset();
            if (EmvSwipeController2.sendCommand(new Command((byte) 44, new byte[]{CommandCodes.commandPrefix}))) {
                // This path sends the same command 44 as the card-data request and differs only in
                // leaving convertOutcome true after a successful send.
                EmvSwipeController2.convertOutcome = true;
                return;
            }
            this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
        }
    }
}
