/*
 * Sends the final confirmation answer. When useEmvDevice is set the boolean goes to
 * emvDevice.sendFinalConfirmResult. Otherwise the boolean is encoded as the one-byte payload of
 * command 36, and a failed send reports DEVICE_BUSY.
 */
package com.bbpos.command;

final class EmvSwipeController2$5 implements Runnable {
    private EmvSwipeController2 device;
    private final boolean flag;

    EmvSwipeController2$5(EmvSwipeController2 emvSwipeController2, boolean flag) {
        this.device = emvSwipeController2;
        this.flag = flag;
    }

    public final void run() {
        boolean sendCommand;
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.sendFinalConfirmResult(this.flag);
                return;
            }
            // The byte is the inverse of the flag: true sends {0}, because new byte[1] is
            // zero-filled, and false sends {1}.
            if (this.flag) {
                sendCommand = EmvSwipeController2.sendCommand(new Command((byte) 36, new byte[1]));
            } else {
                sendCommand = EmvSwipeController2.sendCommand(new Command((byte) 36, new byte[]{(byte) 1}));
            }
            if (!sendCommand) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
