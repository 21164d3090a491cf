/*
 * Turns encryption on the reader on or off. An open audio session receives the flag through
 * setEncryption(); otherwise a one-byte option is wrapped in tag DE and sent as a SET_ENCRYPTION
 * command.
 */
package com.bbpos.commands;

final class SendEncryptionFlagTask implements Runnable {
    private final boolean enabled;

    SendEncryptionFlagTask(DeviceCommands dc, boolean b) {
        enabled = b;
    }

    @Override
    public final void run() {
        // send enc flag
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

        String data;
        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.setEncryption(this.enabled);
            // The early return is what lets data stay unassigned on this branch, and it means the
            // shared send below is reached only from the else branch.
            return;
        } else {
            String option = "";
            // The byte is 00 when enabled is true and 01 when it is false.
            if (enabled) {
                option = "00";
            } else {
                option = "01";
            }

            data = "";
            // A 2-character option gives length 1, so the element is DE, the length byte, then the
            // option.
            data += "DE" + Util2.lengthToHex(option.length()/2) + option;

        }

        DeviceCommands.prepareSend(0);
        DeviceCommands.currentCommand = new Command(CommandCode.SET_ENCRYPTION, (byte) 0, (byte) 0, Util2.hexToBytes(data));
        DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
    }
}
