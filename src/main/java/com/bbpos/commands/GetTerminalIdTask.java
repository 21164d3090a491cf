/*
 * Asks the reader for its terminal ID, through the audio session when one is open, otherwise by
 * sending a TERMINAL_PARAMS command on the shared static connection. A missing link is reported as
 * an error and an unready audio path as a wait, and in both cases run() returns without retrying.
 */
package com.bbpos.commands;

final class GetTerminalIdTask implements Runnable {
    GetTerminalIdTask(DeviceCommands dc) {
    }

    @Override
    public final void run() {
        // get terminal id
        if (DeviceCommands.connection == null) {
            DeviceCommands.controller.onError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!DeviceCommands.controller.isAudioReady()) {
            DeviceCommands.controller.onWait();
            return;
        }

        // An unready audio link with no session gets one startAudio() call; if nothing is ready
        // after it, the task ends and must be run again.
        if (DeviceCommands.connection.getConnectionType() == ConnectionType.AUDIO && !DeviceCommands.connection.ready && DeviceController.audioSession == null) {
            DeviceCommands.connection.startAudio();

            if (!DeviceCommands.connection.ready && DeviceController.audioSession == null) {
                // still not ready
                return;
            }
        }

        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.getTerminalId();
        } else {
            String terminalId = Util2.codeToHex(CommandCode.TERMINAL_ID);
            String data = "";
            data += "DF59" + Util2.lengthToHex(terminalId.length()/2) + terminalId;

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.TERMINAL_PARAMS, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
