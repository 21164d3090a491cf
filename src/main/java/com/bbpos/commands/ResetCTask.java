/*
 * Sends the RESET_C command over the shared connection, or hands it to the audio session's
 * resetC() when a session exists. A missing link, an unready audio path, or an audio link still
 * unready after one startAudio() call each end the run early, with no retry.
 */
package com.bbpos.commands;

final class ResetCTask implements Runnable {
    ResetCTask(DeviceCommands dc) {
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
            DeviceController.audioSession.resetC();
        } else {
            DeviceCommands.prepareSend(0);
            // No payload travels with RESET_C, hence the null data.
            DeviceCommands.currentCommand = new Command(CommandCode.RESET_C, (byte) 0, (byte) 0, null);
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
