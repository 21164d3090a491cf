/*
 * Forwards the captured text to the static listener's onReturn when run; the controller argument
 * is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$3 implements Runnable {
    private EmvSwipeController2 device;
    private final EmvTypes.LegacyCommand decision;

    EmvSwipeController2$3(EmvSwipeController2 emvSwipeController2, EmvTypes.LegacyCommand legacyCommand) {
        this.device = emvSwipeController2;
        this.decision = legacyCommand;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.CMD_NOT_AVAILABLE, "");
                return;
            }
            // APPROVED maps to byte 0 and DECLINED to byte 1. Any other LegacyCommand value also
            // falls back to 0, so a null decision sends the payload {0}.
            int code;
            if (this.decision == EmvTypes.LegacyCommand.APPROVED) {
                code = 0;
            } else if (this.decision == EmvTypes.LegacyCommand.DECLINED) {
                code = 1;
            } else {
                code = 0;
            }
            if (!EmvSwipeController2.sendCommand(new Command((byte) 28, new byte[]{(byte) code}))) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
