/*
 * Passes the captured Hashtable to the static listener's onDataReceived when run; the controller
 * argument is not stored.
 */
package com.bbpos.command;

final class EmvSwipeController2$4 implements Runnable {
    private EmvSwipeController2 device;
    private final String text;
    /**
     * Only the command path reads this array; the text field is used only by sendTerminalTime.
     */
    private final byte[] data;

    EmvSwipeController2$4(EmvSwipeController2 emvSwipeController2, String text, byte[] data) {
        this.device = emvSwipeController2;
        this.text = text;
        this.data = data;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.sendTerminalTime(this.text);
            } else if (!EmvSwipeController2.sendCommand(new Command((byte) -128, this.data))) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
