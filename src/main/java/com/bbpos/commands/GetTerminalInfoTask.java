/*
 * Requests terminal information as a TERMINAL_PARAMS command whose payload names the TERMINAL_INFO
 * code. The readiness checks match the other command tasks: an error on a missing link, a wait on
 * an unready audio path, and one startAudio() attempt before giving up for this run.
 */
package com.bbpos.commands;

final class GetTerminalInfoTask implements Runnable {
    GetTerminalInfoTask(DeviceCommands dc) {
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

        // An open audio session cannot serve this request, so it is refused with CMD_NOT_SUPPORT
        // instead of being sent.
        if (DeviceController.audioSession != null) {
            DeviceCommands.controller.onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            String terminalInfo = Util2.codeToHex(CommandCode.TERMINAL_INFO);
            String data = "";
            // Tag DF59, then the code's byte count (hex length / 2), then the code's hex.
            data += "DF59" + Util2.lengthToHex(terminalInfo.length()/2) + terminalInfo;

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.TERMINAL_PARAMS, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
