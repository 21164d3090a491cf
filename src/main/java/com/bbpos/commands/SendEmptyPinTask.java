/*
 * Tells the reader that PIN entry finished with no digits. An open audio session gets
 * enterEmptyPin(); otherwise an ENTER_PIN command is sent whose DF28 element has an empty value.
 */
package com.bbpos.commands;

final class SendEmptyPinTask implements Runnable {
    SendEmptyPinTask(DeviceCommands dc) {
    }

    @Override
    public final void run() {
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
            DeviceController.audioSession.enterEmptyPin();
        } else {
            String data = "";
            String encryptedPin = "";
            // With an empty value the length is computed from 0 characters, so the element is tag
            // DF28 with a zero length and no value bytes. This reuses the tag and command that
            // SendKeypadDigitsTask uses for real digits.
            data += "DF28" + Util2.lengthToHex(encryptedPin.length()/2) + encryptedPin;

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.ENTER_PIN, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
