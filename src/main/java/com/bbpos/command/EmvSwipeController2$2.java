/*
 * Forwards the captured Status and its accompanying Hashtable to the static listener's
 * onStatusData when run; both values are fixed when the Runnable is built.
 */
package com.bbpos.command;

final class EmvSwipeController2$2 implements Runnable {
    private EmvSwipeController2 device;
    private final String data;

    EmvSwipeController2$2(EmvSwipeController2 emvSwipeController2, String data) {
        this.device = emvSwipeController2;
        this.data = data;
    }

    public final void run() {
        boolean sendCommand;
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                EmvSwipeController2.emvDevice.sendOnlineProcessResult(this.data);
                return;
            }
            // A null string is sent as command 18 with a null payload rather than being passed to
            // hexToBytes.
            if (this.data != null) {
                sendCommand = EmvSwipeController2.sendCommand(new Command((byte) 18, HexUtil.hexToBytes(this.data)));
            } else {
                sendCommand = EmvSwipeController2.sendCommand(new Command((byte) 18, null));
            }
            if (!sendCommand) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
