/*
 * Sends the RESET_B command, or calls the audio session's resetB() when a session is open. Before
 * that, a missing connection is reported as COMM_LINK_UNINITIALIZED and an unready audio path
 * triggers onWait(). An unready audio link gets a single startAudio() try before the task gives up
 * for this run.
 */
package com.bbpos.commands;

final class ResetBTask implements Runnable {
    ResetBTask(DeviceCommands dc) {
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
            DeviceController.audioSession.resetB();
        } else {
            DeviceCommands.prepareSend(0);
            // RESET_B carries no payload, so the data argument is null.
            DeviceCommands.currentCommand = new Command(CommandCode.RESET_B, (byte) 0, (byte) 0, null);
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
