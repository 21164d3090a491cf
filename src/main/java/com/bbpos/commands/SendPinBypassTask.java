/*
 * Sends a PIN-bypass command to the reader, rejected with CMD_NOT_SUPPORT when an audio session is
 * open. The optional hex pin is appended after a fixed header and four zero bytes, and the result
 * goes out as SEND_PIN_BYPASS.
 */
package com.bbpos.commands;

final class SendPinBypassTask implements Runnable {
    private final String pin;

    SendPinBypassTask(DeviceCommands deviceCommands, String s) {
        pin = s;
    }

    @Override
    public final void run() {
        // send pin bypass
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

        if (DeviceController.audioSession != null) {
            DeviceCommands.controller.onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {

            String encPin;
            String data = "";
            // A null pin is handled as an empty one.
            if (pin != null) {
                encPin = pin;
            } else {
                encPin = "";
            }

            // The pin is accepted only when it is empty or hex per Util2.isHexString; anything
            // else gives INPUT_INVALID without sending.
            if (encPin.equals("") || Util2.isHexString(encPin)) {
                data = "DD04";
                // The header DD04 is fixed and does not change with the pin length, so an empty
                // pin sends DD 04 00 00 00 00.
                String dataValue = "00000000" + encPin;
                data += dataValue;
                DeviceCommands.prepareSend(0);
                DeviceCommands.currentCommand = new Command(CommandCode.SEND_PIN_BYPASS, (byte) 0, (byte) 0, Util2.hexToBytes(data));
                DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
            } else {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
            }
        }
    }
}
