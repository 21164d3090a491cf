/*
 * Sends a hex PIN value to the reader. An open audio session receives the string through
 * sendPin(); otherwise the value is wrapped in tag DF3B and sent as a SEND_PIN command.
 */
package com.bbpos.commands;

final class SendPinTask implements Runnable {
    private final String pin;

    SendPinTask(DeviceCommands deviceCommands, String s) {
        pin = s;
    }

    @Override
    public final void run() {
        // send pin
        if (DeviceCommands.connection == null) {
            DeviceCommands.controller.onError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!DeviceCommands.controller.isAudioReady()) {
            DeviceCommands.controller.onWait();
            return;
        }

        if (DeviceCommands.connection.getConnectionType() == ConnectionType.AUDIO && !DeviceCommands.connection.ready && DeviceController.audioSession == null) {
            DeviceCommands.connection.startAudio();

            if (!DeviceCommands.connection.ready && DeviceController.audioSession == null) {
                // still not ready
                return;
            }
        }

        String encPin;
        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.sendPin(this.pin);
        } else {
            // On this path a null pin is treated as empty rather than rejected.
            if (pin != null) {
                encPin = pin;
            } else {
                encPin = "";
            }

            // Empty or hex strings pass; any other text ends with INPUT_INVALID and no command is
            // sent.
            if (encPin.equals("") || Util2.isHexString(encPin)) {
                // A 16-character hex PIN gives length 8, and an empty PIN gives tag DF3B with a
                // zero length.
                encPin = "DF3B" + Util2.lengthToHex(encPin.length()/2) + encPin;
                DeviceCommands.prepareSend(0);
                DeviceCommands.currentCommand = new Command(CommandCode.SEND_PIN, (byte) 0, (byte) 0, Util2.hexToBytes(encPin));
                DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
            } else {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
            }
        }
    }
}
